/*
 * Only a hint to the JVM, which may collect now or ignore it.
 */
package bo;

public class MG {
	/** 请求虚拟机回收内存 */
	public static void TestGC() {
		System.gc();
	}
}
