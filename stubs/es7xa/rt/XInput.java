// Stand-in for the game engine's key state (the engine is not part of this project).
package es7xa.rt;

public class XInput {
	public static boolean BackButton, MenuButton, HomeButton;
}
