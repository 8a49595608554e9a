// Stand-in for the game engine's audio (the engine is not part of this project):
// it plays nothing and only keeps whether audio is on.
package main.rbrs;

public class OAudio {
	public static boolean playing;

	public static void AudioStart() {
		playing = true;
	}

	public static void AudioStop() {
		playing = false;
	}

	public static void StopSE() {
		playing = false;
	}

	public static void StopBGM() {
		playing = false;
	}

	public static void StopBGS() {
		playing = false;
	}

	public static void StopVoice() {
		playing = false;
	}
}
