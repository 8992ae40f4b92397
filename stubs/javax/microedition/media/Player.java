/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * A Player drives one Android MediaPlayer.
 */
package javax.microedition.media;

import android.media.MediaPlayer;

public class Player {

	private final MediaPlayer mediaPlayer;

	Player(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public void start() {
		mediaPlayer.start();
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/** Stops and goes back to the start, so that start() plays from the beginning. */
	public void stop() {
		pause();
		// MIDP stop keeps the media time, but this rewinds to zero.
		mediaPlayer.seekTo(0);
	}

	/** -1 loops forever; any other count plays once. */
	public void setLoopCount(int count) {
		mediaPlayer.setLooping(count == -1);
	}
}
