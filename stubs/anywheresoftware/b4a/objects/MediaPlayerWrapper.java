// Stand-in for the Basic4Android Audio library's MediaPlayer: android.media.MediaPlayer; raises <event>_Complete when a sound ends.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize2(BA ba, String eventName) {
		String event = eventName.toLowerCase(BA.cul);
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(m -> ba.raiseEvent(this, event + "_complete"));
		setObject(mp);
	}

	/** Loads a file of dir, or of the assets when dir is File.DirAssets. */
	public void Load(String dir, String fileName) throws IOException {
		MediaPlayer mp = getObject();
		mp.reset();
		if (dir.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			mp.setDataSource(new File(dir, fileName).getPath());
		mp.prepare();
	}

	public void Play() {
		getObject().start();
	}

	public boolean IsPlaying() {
		return getObject().isPlaying();
	}
}
