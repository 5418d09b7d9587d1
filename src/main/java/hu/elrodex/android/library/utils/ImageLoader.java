/*
 * Loads one image for an ImageView by checking a caller-supplied in-memory TreeMap keyed by image
 * id, then a PNG file in a directory the subclass chooses, then an HTTP request. The lookup runs
 * on an AsyncTask worker thread, and the result reaches the view through a Handler. Subclasses
 * supply the URL, directory, id, timeouts, maximum size, debug flag and circle cropping, and
 * loadImage starts the work. Downloads are written to disk first and then decoded from the file,
 * downsampled when too large, so the file serves later loads. Static helpers crop a bitmap to a
 * centred circle and upload image bytes as a multipart/form-data POST.
 */
package hu.elrodex.android.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.ImageView;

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
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Each instance serves one load. The TreeMap is shared with the caller, read on the worker thread
 * and written on the UI thread.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ImageLoader<P> {

	private static final String TAG = "AbstractImageLoader";

	// Message codes sent to ImageHandler: the first clears the view and the second shows
	// message.obj.
	private static final int MESSAGE_IMAGE_LOAD_FAILED = 0;
	private static final int MESSAGE_IMAGE_LOADED_SUCCESSFUL = 1;
	
	// Multipart headers and boundaries are terminated with CRLF.
	private static final String CRLF = "\r\n";
	private static final String UPLOAD_URL = "http://203.0.113.35:8080/motosound_front/MotoSoundServlet/uploadBinaryData";

	private ImageView imageView;

	// Maps image id to decoded bitmap. DownloadTask checks it first and adds each new non-null
	// result.
	private TreeMap<Long, Bitmap> mBitmaps;

	private P params;

	protected ImageLoader(ImageView imageHolder, TreeMap<Long, Bitmap> map, P params) {
		this.imageView = imageHolder;
		mBitmaps = map;
		this.params = params;
	}
	
	public void loadImage() {
		// Returns at once; the view is updated later from DownloadTask.onPostExecute.
		TaskUtils.startTask(new DownloadTask());
	}

	// Returns a new ARGB_8888 bitmap of the same size in which only a centred circle of the source
	// shows and the rest stays transparent. The circle is drawn first, then SRC_IN keeps source
	// pixels only where it was drawn. The radius is half the shorter side, so for 200x100 the
	// circle is centred at (100,50) with radius 50.
	public static Bitmap getClip(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		// Clears the canvas to fully transparent so that everything outside the circle has alpha
		// 0.
		canvas.drawARGB(0, 0, 0, 0);

		float radius = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() / 2 : bitmap.getWidth() / 2;

		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}
	
	// Reads the whole file into an array sized by its length and delegates to the byte-array
	// overload. An open or read failure returns false.
	public static boolean uploadImage(IMAGE_TYPE imageType, long id, File file) {
		byte[] bFile = new byte[(int) file.length()];
    	FileInputStream fileInputStream = null;
    	try {
			fileInputStream = new FileInputStream(file);
			fileInputStream.read(bFile);
			fileInputStream.close();
			return ImageLoader.uploadImage(imageType, id, bFile);
		} 
    	catch (FileNotFoundException e) {
			e.printStackTrace();
		}
    	catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if(fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	return false;
	}

	// Sends three parts, type (the enum name), entityId and binaryFile, followed by the closing
	// boundary. Returns true only for HTTP 200 and false on any I/O error.
	public static boolean uploadImage(IMAGE_TYPE imageType, long id, byte[] bytes) {
		String paramType = imageType.name();
		String paramEntityId = String.valueOf(id);
		// The boundary is the current time in hex, which separates the parts.
		String boundary = Long.toHexString(System.currentTimeMillis()); 
		
		
		PrintWriter writer = null;
        try {
            URL url = new URL(UPLOAD_URL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Fixed-length streaming needs the exact byte count written: the three part headers,
            // the payload, and CRLF plus "--boundary--" plus CRLF. HttpURLConnection fails the
            // request if the count written differs.
            connection.setFixedLengthStreamingMode(getTypeHeader(boundary, paramType).getBytes().length +
            		getEntityHeader(boundary, paramEntityId).getBytes().length + getFileHeader(boundary).getBytes().length + 
            		bytes.length + (CRLF + "--" + boundary + "--" + CRLF).getBytes().length);
            OutputStream output = connection.getOutputStream();
            // Text goes through the UTF-8 writer and the payload through the raw stream. Each
            // writer append is flushed, so bytes reach the connection in order.
            writer = new PrintWriter(new OutputStreamWriter(output, "UTF-8"), true);

            // Send normal param.
            writer
            .append(getTypeHeader(boundary, paramType))
            .flush();
            writer.append(getEntityHeader(boundary, paramEntityId)).flush();

            // Send binary file.
            
            
            writer.append(getFileHeader(boundary)).flush();
            
            InputStream in = new ByteArrayInputStream(bytes);
            try {
                int bytesRead;
                byte[] outputBytes = new byte[1024];
                while((bytesRead = in.read(outputBytes)) > 0) {
                    output.write(outputBytes, 0, bytesRead);
                }
                output.flush(); // Important before continuing with writer!
            }
            finally {
                try { in.close(); } catch (IOException logOrIgnore) {}
            }
            writer.append(CRLF).flush(); // CRLF is important! It indicates end of boundary.

            // End of multipart/form-data.
            writer.append("--" + boundary + "--").append(CRLF).flush();
            
            // Request is lazily fired whenever you need to obtain information about response.
            int responseCode = connection.getResponseCode();
            return responseCode == HttpURLConnection.HTTP_OK;
            
        }
        catch (MalformedURLException e) {
			e.printStackTrace();
		}
        catch (IOException e) {
			e.printStackTrace();
		}
        finally {
			if(writer != null) {
				writer.close();
			}
		}
        return false;
	}

	
	
	
	// Builds a complete text part for the field "type": boundary line, disposition, content type,
	// blank line, value, CRLF. With boundary "abc" it starts with "--abc" and CRLF.
	private static String getTypeHeader(String boundary, String paramType) {
		StringBuilder sb = new StringBuilder();
		sb.append("--");
		sb.append(boundary);
		sb.append(CRLF);
		sb.append("Content-Disposition: form-data; name=\"type\"");
		sb.append(CRLF);
		sb.append("Content-Type: text/plain; charset=UTF-8");
		sb.append(CRLF);
		sb.append(CRLF);
		sb.append(paramType);
		sb.append(CRLF);
		return sb.toString();
	} 
	
	// Same layout as getTypeHeader, for the field "entityId".
	private static String getEntityHeader(String boundary, String paramEntityId) {
		StringBuilder sb = new StringBuilder();
		sb.append("--");
		sb.append(boundary);
		sb.append(CRLF);
		sb.append("Content-Disposition: form-data; name=\"entityId\"");
		sb.append(CRLF);
		sb.append("Content-Type: text/plain; charset=UTF-8");
		sb.append(CRLF);
		sb.append(CRLF);
		sb.append(paramEntityId);
		sb.append(CRLF);
		return sb.toString();
	}
	
	// Builds the header only: it ends with the blank line, so the raw bytes follow directly and
	// uploadImage appends the closing CRLF. The content type is guessed from the fixed ".png"
	// name.
	private static String getFileHeader(String boundary) {
		String fileName = "1.png";
		
		StringBuilder sb = new StringBuilder();
		sb.append("--");
		sb.append(boundary);
		sb.append(CRLF);
		sb.append("Content-Disposition: form-data; name=\"binaryFile\"; filename=\"" + fileName + "\"");
		sb.append(CRLF);
		sb.append("Content-Type: "+URLConnection.guessContentTypeFromName(fileName));
		sb.append(CRLF);
		sb.append("Content-Transfer-Encoding: binary");
		sb.append(CRLF);
		sb.append(CRLF);
		
		return sb.toString();
	}
	
	
	// Sends a POST to surl with the subclass timeouts and streams the body to disk as id.png
	// through saveToSdCard. Returns the decoded bitmap, or null for an invalid URL or any
	// exception.
	private Bitmap fetchBitmap(String surl) {
		try {
			Bitmap bitmap = null;
			if (URLUtil.isValidUrl(surl)) {
				long fileSize = 0;
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, getTimeoutInMillis());
				// The socket read timeout is the connect timeout plus 2000 ms, so 5000 gives 7000.
				HttpConnectionParams.setSoTimeout(httpParameters, getTimeoutInMillis() + 2000);
				HttpPost request = new HttpPost(surl);
				httpClient.setParams(httpParameters);
				HttpResponse response = httpClient.execute(request);
				Header[] headers = response.getAllHeaders();
				for (Header h : headers) {
					if (h.getName().equals("Content-Disposition") && h.getValue().contains("=")) {
						String fileName = h.getValue().split("=")[1].substring(1, h.getValue().split("=")[1].length() - 1);
					}
					// The length only feeds the debug size check in saveToSdCard. Without the
					// header it stays 0.
					if (h.getName().equals("Content-Length")) {
						fileSize = Long.parseLong(h.getValue());
					}
				}
				InputStream is = response.getEntity().getContent();
				bitmap = saveToSdCard(is, getImageId() + ".png", fileSize, isCircle());
				is.close();
				if (isCircle()) bitmap = getClip(bitmap);
			}
			return bitmap;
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

	// Downloads a profile picture for id with GET and stores it as id.png in the images directory.
	// Only a URL accepted by isValidUrl is fetched, otherwise nothing happens. Errors are printed
	// only in debug mode.
	public void saveSocialImage(String id, SocialImageType type) {
		String surl = null;
		switch (type) {
		case facebook:
			surl = "http://graph.facebook.com/" + id + "/picture?type=large";
			break;
		case google:
			surl = null;
			break;
		case twitter:
			surl = null;
			break;
		default:
			break;
		}
		try {
			if (URLUtil.isValidUrl(surl)) {
				long fileSize = 0;
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, getTimeoutInMillis());
				HttpConnectionParams.setSoTimeout(httpParameters, getTimeoutInMillis() + 2000);
				HttpGet request = new HttpGet(surl);
				httpClient.setParams(httpParameters);
				HttpResponse response = httpClient.execute(request);
				Header[] headers = response.getAllHeaders();
				for (Header h : headers) {
					if (h.getName().equals("Content-Length")) {
						fileSize = Long.parseLong(h.getValue());
					}
				}
				InputStream is = response.getEntity().getContent();
				Bitmap bm = saveToSdCard(is, id + ".png", fileSize, false);
				// Only the file is wanted here, so the decoded bitmap is released at once.
				if (bm != null) bm.recycle();
				is.close();
			}
		} catch (ConnectTimeoutException e) {
			if (isDebug()) e.printStackTrace();
		} catch (MalformedURLException e) {
			if (isDebug()) e.printStackTrace();
		} catch (IOException e) {
			if (isDebug()) e.printStackTrace();
		} catch (Exception e) {
			if (isDebug()) e.printStackTrace();
		}
	}

	// Copies the stream into the file and closes it, then decodes from disk, so the returned
	// bitmap matches the cached file. Returns null on an I/O failure.
	private Bitmap saveToSdCard(InputStream in, String imageName, long length, boolean isCircle) {
		File f = new File(getImagesDirectoryPath() + File.separator + imageName);
		byte[] buffer = new byte[4096];
		Bitmap bm = null;
		FileOutputStream fo = null;
		try {
			f.createNewFile();
			fo = new FileOutputStream(f);
			BufferedOutputStream bos = new BufferedOutputStream(fo, buffer.length);
			int size;
			while ((size = in.read(buffer, 0, buffer.length)) != -1) {
				bos.write(buffer, 0, size);
			}
			in.close();
			bos.flush();
			bos.close();
			fo.flush();
			fo.close();
			if (isDebug()) {
				// In debug mode, logs when the bytes written differ from the announced length; an
				// absent Content-Length gives 0.
				if (f.length() != length) Log.e("Image download error", "received: " + f.length() + "; expected: " + length);
			}
			int scale = 1;
			if (getMaxImageSize() > 0) {
				BitmapFactory.Options o = new BitmapFactory.Options();
			    // This pass only reads the dimensions and allocates no pixels.
			    o.inJustDecodeBounds = true;
			    BitmapFactory.decodeFile(f.getCanonicalPath(), o);
			    if(o.outHeight > getMaxImageSize() || o.outWidth > getMaxImageSize()) {
			        // Picks a power-of-two sample size. With a max of 500 and a 2000x1500 image:
			        // 500/2000=0.25, log(0.25)/log(0.5)=2, so scale=4 and the decode is 500x375.
			        // Because of rounding, the result can exceed the max: for 1400 the exponent
			        // rounds to 1, giving scale 2 and 700.
			        scale = (int) Math.pow(2, (int) Math.round(Math.log(getMaxImageSize() / 
			           (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
			    }
			}
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();
			bfOptions.inDither = false;
			bfOptions.inPurgeable = true;
			bfOptions.inInputShareable = true;
			bfOptions.inTempStorage = new byte[16 * 1024];
			// Each dimension is divided by scale, so memory drops by scale squared.
			bfOptions.inSampleSize = scale;
			FileInputStream fs = new FileInputStream(f);
			bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, bfOptions);
			fs.close();
			if (isCircle) bm = getClip(bm);
		} catch (IOException e) {
			if (isDebug()) e.printStackTrace();
			// Any I/O failure yields null. A partly written file is closed and removed, so a later
			// load fetches the image again.
			try {
				if (fo != null) fo.close();
			} catch (IOException closeFailed) {
				// nothing more to release
			}
			f.delete();
			bm = null;
		}
		return bm;
	}

	// Decodes imageName.png from the images directory at full size, without max-size sampling.
	// Returns null when the file is absent.
	public Bitmap readFromSDCard(String imageName) {
		File file = new File(getImagesDirectoryPath(), imageName + ".png");
		Bitmap bm = null;
		if (file.exists()) {
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();
			bfOptions.inDither = false;
			bfOptions.inPurgeable = true;
			bfOptions.inInputShareable = true;
			bfOptions.inTempStorage = new byte[32 * 1024];
			if (isDebug()) Log.w("ImageLoader, file", file.getAbsolutePath());
			bm = BitmapFactory.decodeFile(file.getAbsolutePath(), bfOptions);
			// A file that does not decode gives null, and the image is fetched again.
			if (isCircle() && bm != null) {
				bm = getClip(bm);
			}
		}
		return bm;
	}

	// doInBackground runs on a worker thread and onPostExecute on the UI thread.
	private class DownloadTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... none) {
			Bitmap bitmap = null;
			// Lookup order is memory, then disk, then network. Each later level runs only when the
			// earlier one yields nothing.
			if (mBitmaps.containsKey(getImageId())) {
				bitmap = mBitmaps.get(getImageId());
			} else {
				// The decimal id matches the id.png name that fetchBitmap writes, so earlier
				// downloads are found.
				bitmap = readFromSDCard("" + getImageId());
				if (bitmap == null) {
					bitmap = fetchBitmap(getImageUrl());
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Only non-null results are cached, and an existing entry is never replaced.
			if (bitmap != null && !mBitmaps.containsKey(getImageId())) {
				mBitmaps.put(getImageId(), bitmap);
			}
			// The view is updated only if its content description still equals the id as text (id
			// 42 needs "42"), so a view reused for another image keeps that image. The result is
			// cached either way.
			if (imageView.getContentDescription().equals(getImageId() + "")) {
				// Created here on the UI thread, so the message is handled on that thread.
				ImageHandler handler = new ImageHandler(imageView);
				Message message = handler.obtainMessage(bitmap == null ? MESSAGE_IMAGE_LOAD_FAILED : MESSAGE_IMAGE_LOADED_SUCCESSFUL,
						bitmap);
				handler.sendMessage(message);
			}
		}

	}

	protected abstract String getImageUrl();

	protected abstract String getImagesDirectoryPath();

	// Key into the bitmap map and base of the cached file name.
	protected abstract long getImageId();

	protected abstract boolean isDebug();

	protected abstract boolean isCircle();

	// Connect timeout in milliseconds; the read timeout is 2000 more.
	protected abstract int getTimeoutInMillis();

	// Longest side in pixels above which decoding is downsampled. Zero or less turns sampling off.
	protected abstract int getMaxImageSize();

	// Applies a finished load to the view: a failure clears the image, and success shows the
	// bitmap carried in message.obj.
	private static class ImageHandler extends Handler {

		private final ImageView mImage;

		public ImageHandler(ImageView holder) {
			this.mImage = holder;
		}

		@Override
		public void handleMessage(final Message message) {
			if (message.what == MESSAGE_IMAGE_LOAD_FAILED) {
				mImage.setImageBitmap(null);
			} else {
				mImage.setImageBitmap((Bitmap) message.obj);
			}
		}

	}

	// name() is sent as the value of the upload's type field.
	public enum IMAGE_TYPE {
		ProfileImage,
		SoundImage,
		ModelImage
	}
	
	public enum SocialImageType {
		facebook,
		google,
		twitter
	}
}
