/*
 * Gets a playable sound file for one id and can also upload sound data. A background DownloadTask
 * first looks for "<id>.m4a" in the sounds directory and, only if it is missing, downloads it with
 * an HTTP POST to the subclass's URL and writes it there. The result goes to the callback once the
 * task has finished. Subclasses supply the directory, URL, id, timeout and debug flag through the
 * template methods. The two static uploadSound methods are independent of any instance: they send
 * bytes as a multipart/form-data POST and report success as a boolean.
 */
package hu.elrodex.android.library.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Loads a sound file from the sounds directory, downloading it there first if it is not present yet.
 */
public abstract class SoundLoader<P> {
    /**
     * Each load ends in exactly one of these two calls, made from onPostExecute, so on the UI
     * thread.
     */
    public static interface GetSoundFileCallback {
        public void onSoundFileLoaded(File soundFile);

        public void onError();
    }

    private GetSoundFileCallback getSoundFileCallback;
    private P params;

    /**
     * The callback is invoked without a null check, so a loader needs a non-null callback before
     * loadSound runs.
     */
    protected SoundLoader(GetSoundFileCallback getSoundFileCallback, P params) {
        this.getSoundFileCallback = getSoundFileCallback;
        this.params = params;
    }

    /**
     * Each call creates a new DownloadTask, because an AsyncTask instance can be executed only
     * once.
     */
    public void loadSound() {
        TaskUtils.startTask(new DownloadTask());
    }

    /**
     * A sound's name (which is a long id) acts as the filename to identify sound files.
     *
     * @param soundName describes a sound's id, which acts as a filename
     *
     * @return playable sound file, null if not found
     */
    private File readFromSDCard(String soundName) {
        // The name is the id with ".m4a" appended, matching how fetchSoundFile saves downloads.
        // For example, id 42 gives "<dir>/42.m4a", so a downloaded sound is found here on the next
        // load.
        File file = new File(getSoundsDirectoryPath() + File.separator + soundName + ".m4a");
        return file.exists() ? file : null;
    }

    private File fetchSoundFile(String urlToSound) {
        // An invalid URL returns null before any network work, which the task reports as onError.
        if (!URLUtil.isValidUrl(urlToSound))
            return null;
        try {
            DefaultHttpClient client = new DefaultHttpClient();
            long contentLength = 0;
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, getTimeoutInMillis());
            // The read timeout is two seconds longer than the connect timeout, so a timeout of
            // 5000 gives 5000 ms to connect and 7000 ms between reads.
            HttpConnectionParams.setSoTimeout(httpParameters, getTimeoutInMillis() + 2000);
            HttpPost post = new HttpPost(urlToSound);
            client.setParams(httpParameters);
            HttpResponse response = client.execute(post);
            // The entity reports -1 when its length is unknown, and such responses are not saved
            // at all.
            if (response.getEntity().getContentLength() < 0)
                return null;
            String name;
            Header[] headers = response.getAllHeaders();
            for (Header header : headers) {
                if (header.getName().equals("Content-Disposition") && header.getValue().contains("=")) {
                    // This takes the text after the first "=" and strips its first and last
                    // characters. For example, attachment; filename="a.m4a" becomes a.m4a.
                    name = header.getValue().split("=")[1].substring(1, header.getValue().split("=")[1].length() - 1);
                }
                if (header.getName().equals("Content-Length")) {
                    // A non-numeric Content-Length throws NumberFormatException, which the final
                    // catch turns into a null result. The value only feeds the debug length check
                    // in saveToSdCard.
                    contentLength = Long.parseLong(header.getValue());
                }
            }
            InputStream is = response.getEntity().getContent();
            // The file is named after getSoundId(), not the header name, so readFromSDCard finds
            // it on the next load.
            File file = saveToSdCard(is, getSoundId() + ".m4a", contentLength);
            is.close();
            return file;
        } catch (ConnectTimeoutException e) {
            if (isDebug()) e.printStackTrace();
        } catch (MalformedURLException e) {
            if (isDebug()) e.printStackTrace();
        } catch (IOException e) {
            if (isDebug()) e.printStackTrace();
        } catch (Exception e) {
            if (isDebug()) e.printStackTrace();
        }
        return null;
    }

    /**
     * @param is the input stream to be read
     *
     * @return the playable sound file or null if an error occurred
     */
    private File saveToSdCard(InputStream is, String fileName, long expectedLength) {
        File file = new File(getSoundsDirectoryPath() + File.separator + fileName);
        byte[] buf = new byte[4096];
        int read;
        FileOutputStream fout = null;
        try {
            // FileOutputStream replaces any existing content.
            file.createNewFile();
            fout = new FileOutputStream(file);
            BufferedOutputStream out = new BufferedOutputStream(fout, buf.length);
            // Copies in 4096-byte chunks until read reports end of stream with -1.
            while ((read = is.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, read);
            }
            is.close();
            out.flush();
            out.close();
            fout.flush();
            fout.close();
            // The check runs only after a complete copy. For example, received 3000 with expected
            // 4096 logs a mismatch, but the file is still returned.
            if (isDebug() && file.length() != expectedLength) {
                Log.e("Sound download error", "received: " + file.length() + "; expected: " + expectedLength);
            }
        } catch (IOException e) {
            if (isDebug()) {
                e.printStackTrace();
            }
            // The partial file is closed and removed, so the next load downloads the sound again.
            try {
                if (fout != null) fout.close();
            } catch (IOException closeFailed) {
                // nothing more to release
            }
            file.delete();
            file = null;
        }
        return file;
    }

    public static boolean uploadSound(long entityId, File soundFile, String urlToSound) {

        boolean success = false;
        // The whole file is read into one array sized from its length, cast to int.
        byte[] soundDataAsBytes = new byte[(int) soundFile.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(soundFile);
            fis.read(soundDataAsBytes);
            fis.close();
            success = uploadSound(entityId, soundDataAsBytes, urlToSound);
        } catch (FileNotFoundException e) {
            // A missing file means no request is made and the method returns false. An IOException
            // also leaves success false.
            success = false;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    public static boolean uploadSound(long entityId, byte[] soundDataAsBytes, String urlToSound) {
        String charset = "UTF-8";
        String fileName = "1.m4a";
        HttpURLConnection httpConn = null;
        OutputStream os = null;
        PrintWriter writer = null;
        InputStream fileInputStream = null;
        try {
            String type = "SoundData";

            URL url;
            try {
                url = new URL(urlToSound);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                return false;
            }

            try {
                httpConn = (HttpURLConnection) url.openConnection();
            } catch (IOException e1) {
                e1.printStackTrace();
                return false;
            }

            httpConn.setDoOutput(true);
            // The boundary is the current time in hex, used to separate the multipart parts.
            String boundary = Long.toHexString(System.currentTimeMillis());
            String CRLF = "\r\n";
            httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try {
                os = httpConn.getOutputStream();
                // Text parts go through this auto-flushing writer, while the sound bytes go
                // straight to os. Each text section is flushed before the raw bytes are written so
                // the two streams stay in order on the wire.
                writer = new PrintWriter(new OutputStreamWriter(os, charset), true);
            } catch (IOException e1) {
                e1.printStackTrace();
                return false;
            }
            // Send normal param.
            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; " + "name=\"type\"").append(CRLF);
            writer.append("Content-Type: text/plain; charset=" + charset).append(CRLF);
            writer.append(CRLF);
            writer.append(type).append(CRLF).flush();

            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; " + "name=\"entityId\"").append(CRLF);
            writer.append("Content-Type: text/plain; charset=" + charset).append(CRLF);
            writer.append(CRLF);
            writer.append(String.valueOf(entityId)).append(CRLF).flush();

            writer.append("--" + boundary).append(CRLF);
            writer.append(
                    "Content-Disposition: form-data; "
                            + "name=\"binaryFile\"; filename=\"" + fileName + "\"").append(CRLF);
            writer.append(
                    "Content-Type: " + URLConnection.guessContentTypeFromName(fileName)).append(CRLF);
            writer.append("Content-Transfer-Encoding: binary").append(CRLF);
            writer.append(CRLF).flush();
            fileInputStream = new ByteArrayInputStream(soundDataAsBytes);
            byte[] buffer = new byte[1024];
            int bytesRead;
            try {
                // Copies the in-memory bytes in 1024-byte chunks into the part named binaryFile.
                while ((bytesRead = fileInputStream.read(buffer)) > 0) {
                    os.write(buffer, 0, bytesRead);
                }
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    //nothing to do - no data leak possible
                }
            }
            writer.append(CRLF).flush();

            // The closing boundary ends with "--" to mark the last part.
            writer.append("--" + boundary + "--").append(CRLF).flush();
            try {
                // Opening the input stream completes the request and reads the response. Error
                // statuses surface as an IOException and return false, and only 200 counts as
                // success.
                httpConn.getInputStream().close();
                return httpConn.getResponseCode() == HttpURLConnection.HTTP_OK;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } finally {
            // Closing the writer also closes os, and disconnect releases the connection on every
            // return path.
            if (writer != null)
                writer.close();
            if (httpConn != null)
                httpConn.disconnect();
        }
    }

	/*
     * *************************************************************************
	 * ***************************** Template methods ****************************
	 * *********************
	 */

    protected abstract String getSoundsDirectoryPath();

    /**
     * The URL passed to fetchSoundFile, which must pass URLUtil.isValidUrl or nothing is
     * downloaded.
     */
    protected abstract String getSoundUrl();

    /**
     * Names the cached file, both for lookup and for saving, as "<id>.m4a".
     */
    protected abstract long getSoundId();

    /**
     * Used as the connect timeout, and plus 2000 ms as the socket read timeout.
     */
    protected abstract int getTimeoutInMillis();

    /**
     * Controls the download path's stack traces and length-mismatch log. The upload methods print
     * their traces regardless.
     */
    protected abstract boolean isDebug();

    private class DownloadTask extends AsyncTask<Void, Void, File> {

        @Override
        protected File doInBackground(Void... voids) {
            // A locally present file wins, and the network is used only when the lookup returns
            // null.
            File soundFile = readFromSDCard(getSoundId() + "");
            if (soundFile == null) {
                soundFile = fetchSoundFile(getSoundUrl());
            }
            return soundFile;
        }

        @Override
        protected void onPostExecute(File file) {
            // A null file, whether from a failed download or an invalid URL, becomes onError.
            if (file != null) {
                getSoundFileCallback.onSoundFileLoaded(file);
            } else {
                getSoundFileCallback.onError();
            }
        }
    }
}
