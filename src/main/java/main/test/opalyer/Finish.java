/*
 * Callback that GameLoadView fires once loading is done, passing itself as sender.
 */
package main.test.opalyer;

/**
 * 装载完成事件
 */
public interface Finish {
	void OnFinish(Object sender);
}
