/*
 * Shows a sound file as a strip of vertical bars and plays it. loadSoundFile decodes the whole
 * file on the calling thread into one normalized level per decoded buffer and prepares a
 * MediaPlayer; play, pause and stop then drive that player and tell the listener. onDraw stretches
 * the levels over the view's width and colours bars left of the playback position as played. While
 * playing it redraws itself every 30 ms so the position moves. The player is released on reload
 * and on detach, after which the view no longer plays.
 */
package hu.elrodex.android.motosound.waveform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import hu.elrodex.android.motosound.R;

/**
 * Draws the levels of a recorded sound file and plays it. The file is decoded with MediaExtractor
 * and MediaCodec into one peak level per decoded buffer; playback goes through a MediaPlayer. The
 * part already played is drawn in another colour, with a line at the playback position.
 */
public class WaveformView extends View {

    private static final String TAG = "WaveformView";
    /**
     * Wait per dequeue call of the decoder, in microseconds, so 10 ms.
     */
    private static final long DECODE_TIMEOUT_US = 10000;
    /**
     * Delay between redraws while playing; 30 ms gives about 33 frames a second.
     */
    private static final long REDRAW_DELAY_MS = 30;

    /**
     * Told when playback starts and when it pauses, stops or completes.
     */
    public interface WaveformPlayListener {
        void onPlay();

        void onStop();
    }

    private final Paint unplayedPaint = new Paint();
    private final Paint playedPaint = new Paint();
    private final Paint indicatorPaint = new Paint();

    private float density = 1f;
    /**
     * One value per decoded buffer, from 0 to 1; empty until a file is loaded, and onDraw draws
     * nothing while it is empty.
     */
    private float[] levels = new float[0];
    /**
     * Null when no file is loaded, preparing failed or the view was detached; every playback
     * method checks this first.
     */
    private MediaPlayer mediaPlayer;
    private WaveformPlayListener waveformPlayListener;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        unplayedPaint.setColor(getResources().getColor(R.color.waveform_unselected));
        playedPaint.setColor(getResources().getColor(R.color.waveform_selected));
        indicatorPaint.setColor(getResources().getColor(R.color.playback_indicator));
    }

    public void setWaveformPlayListener(WaveformPlayListener waveformPlayListener) {
        this.waveformPlayListener = waveformPlayListener;
    }

    /**
     * The screen density; the playback line is this many pixels wide per dp.
     */
    public void setDensity(float density) {
        this.density = density;
    }

    /**
     * Reads the levels of the file and prepares it for playback. A file that cannot be read or
     * played leaves the view empty and not playing.
     */
    public void loadSoundFile(File soundFile) {
        // Frees the previous file's player before anything else, so a reload never leaves two
        // players alive.
        releasePlayer();
        // Levels are kept even if the player below fails to prepare, so a waveform can show while
        // play does nothing.
        levels = readLevels(soundFile);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(soundFile.getAbsolutePath());
            player.prepare();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion the player is no longer playing, so the listener hears onStop
                    // and the next onDraw ends the redraw loop.
                    notifyStop();
                    invalidate();
                }
            });
            mediaPlayer = player;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot play " + soundFile, e);
            // mediaPlayer stays null here because releasePlayer cleared it above.
            player.release();
        }
        invalidate();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void playSoundFile() {
        // Returns quietly when nothing is loaded or it is already playing, so onPlay is sent once
        // per start.
        if (mediaPlayer == null || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        if (waveformPlayListener != null) {
            waveformPlayListener.onPlay();
        }
        // Starts the redraw loop in onDraw, which keeps going as long as the player plays.
        invalidate();
    }

    public void pauseSoundFile() {
        // Pausing a player that is not playing does nothing and sends no onStop; the position is
        // kept so the next play resumes there.
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        notifyStop();
        invalidate();
    }

    /**
     * Stops playback and rewinds, so the next play starts from the beginning.
     */
    public void stopSoundFile() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Rewinding also empties the played part of the drawing; unlike pause, onStop is sent even
        // when it was not playing.
        mediaPlayer.seekTo(0);
        notifyStop();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // After this the view cannot play until loadSoundFile is called again.
        releasePlayer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        if (levels.length == 0 || width == 0) {
            return;
        }
        float center = getHeight() / 2f;
        int playedX = 0;
        if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
            // The product is taken as long before dividing so long files on wide views cannot
            // overflow int; width 300 at position 1500 ms of 6000 ms gives playedX 75.
            playedX = (int) ((long) width * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration());
        }
        for (int x = 0; x < width; x++) {
            // Maps column x to a level by proportion: 200 levels on 400 columns give level 199 at
            // x 399, each level covering two columns; with more levels than columns some are
            // skipped. A level of 1 fills the full height.
            float half = levels[(int) ((long) x * levels.length / width)] * center;
            canvas.drawLine(x, center - half, x, center + half, x < playedX ? playedPaint : unplayedPaint);
        }
        if (isPlaying()) {
            // The position line is two dp wide; re-posting a redraw here, only while playing, is
            // what animates it.
            canvas.drawRect(playedX, 0, playedX + 2 * density, getHeight(), indicatorPaint);
            postInvalidateDelayed(REDRAW_DELAY_MS);
        }
    }

    private void notifyStop() {
        if (waveformPlayListener != null) {
            waveformPlayListener.onStop();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Decodes the first audio track to 16 bit PCM and keeps the peak of each decoded buffer,
     * scaled so the loudest one is 1. No audio track gives no levels.
     */
    private static float[] readLevels(File soundFile) {
        List<Float> peaks = new ArrayList<>();
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(soundFile.getAbsolutePath());
            MediaFormat format = null;
            // Stops at the first track whose MIME type starts with audio/; only that track is
            // selected for reading.
            for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
                MediaFormat trackFormat = extractor.getTrackFormat(i);
                if (trackFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = trackFormat;
                }
            }
            if (format == null) {
                return new float[0];
            }
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            // No surface is given, so decoded output lands in buffers that are read below.
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(DECODE_TIMEOUT_US);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(inIndex), 0);
                        // A negative size means the extractor has no more samples; an empty buffer
                        // flagged end of stream is queued so the decoder can flush.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                // Output is polled on every pass, even after input ends, until a buffer carries
                // the end of stream flag; negative indexes such as a timeout are skipped.
                int outIndex = codec.dequeueOutputBuffer(info, DECODE_TIMEOUT_US);
                if (outIndex >= 0) {
                    // Reads the buffer as 16 bit samples in native byte order; the peak is the
                    // largest absolute sample, held in an int so -32768 becomes 32768.
                    ShortBuffer samples = codec.getOutputBuffer(outIndex).order(ByteOrder.nativeOrder()).asShortBuffer();
                    int peak = 0;
                    while (samples.hasRemaining()) {
                        peak = Math.max(peak, Math.abs(samples.get()));
                    }
                    // Buffers with no data, such as a bare end of stream buffer, add no level.
                    if (info.size > 0) {
                        peaks.add((float) peak);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
        } catch (IOException | RuntimeException e) {
            // On a failure the peaks gathered so far are still scaled and returned below, so a
            // file broken midway shows its first part.
            Log.w(TAG, "Cannot read levels of " + soundFile, e);
        } finally {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
        // Starting at 1 keeps an all-silent or empty result from dividing by zero; peaks 8000 and
        // 16000 become 0.5 and 1.
        float max = 1;
        for (float peak : peaks) {
            max = Math.max(max, peak);
        }
        float[] result = new float[peaks.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = peaks.get(i) / max;
        }
        return result;
    }
}
