/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * createPlayer plays the res/raw resource of that name through Android's MediaPlayer.
 */
package javax.microedition.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class Manager {

	/** name is a file name such as "bgm001.ogg"; res/raw/bgm001 is played. */
	public static Player createPlayer(Context context, String name) throws IOException {
		String resName = name.substring(0, name.lastIndexOf('.'));
		int id = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + id));
		// Prepared at once, where MIDP hands back an unrealized Player.
		mediaPlayer.prepare();
		return new Player(mediaPlayer);
	}
}
