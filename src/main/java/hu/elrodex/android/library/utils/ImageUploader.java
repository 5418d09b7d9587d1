package hu.elrodex.android.library.utils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

/**
 * Uploads one image file as multipart/form-data with three parts in this order: "type",
 * "entityId", and the image as "binaryFile" under a fixed file name.
 */
public class ImageUploader {

    public enum ImageType {
        ProfileImage,
        SoundImage
    }

    private static final String CHARSET = "UTF-8";
    private static final String CRLF = "\r\n";

    private ImageType imageType;
    private long entityId;
    private File imageFile;
    private String uploadUrl;

    public ImageUploader(ImageType imageType, long entityId, File imageFile, String uploadUrl) {
        this.imageType = imageType;
        this.entityId = entityId;
        this.imageFile = imageFile;
        this.uploadUrl = uploadUrl;
    }

    /**
     * Runs on the calling thread. Only HTTP 200 counts as success.
     *
     * @throws IOException if the file cannot be read or the request fails
     */
    public boolean upload() throws IOException {
        // Sent as the part's filename and used for its Content-Type, which is image/png whatever
        // the file holds.
        String fileName = "1.png";
        // The whole file is read into memory first, so a read error sends nothing.
        byte[] imageData = Files.readAllBytes(imageFile.toPath());
        // The boundary is the current time in hex; it only has to differ from the bytes in the body.
        String boundary = Long.toHexString(System.currentTimeMillis());

        HttpURLConnection httpConn = (HttpURLConnection) new URL(uploadUrl).openConnection();
        // setDoOutput(true) turns the request into a POST.
        httpConn.setDoOutput(true);
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream os = httpConn.getOutputStream();
        // Autoflush acts only on println, printf and format, hence the explicit flush after each
        // part.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, CHARSET), true);
        try {
            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; name=\"type\"").append(CRLF);
            writer.append("Content-Type: text/plain; charset=" + CHARSET).append(CRLF);
            writer.append(CRLF);
            // Sent as the constant's name, e.g. "SoundImage"; renaming a constant changes what the
            // server gets.
            writer.append(imageType.name()).append(CRLF).flush();

            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; name=\"entityId\"").append(CRLF);
            writer.append("Content-Type: text/plain; charset=" + CHARSET).append(CRLF);
            writer.append(CRLF);
            writer.append(String.valueOf(entityId)).append(CRLF).flush();

            writer.append("--" + boundary).append(CRLF);
            writer.append("Content-Disposition: form-data; name=\"binaryFile\"; filename=\"" + fileName + "\"").append(CRLF);
            writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(fileName)).append(CRLF);
            writer.append("Content-Transfer-Encoding: binary").append(CRLF);
            // The writer must be flushed before the raw bytes go to os.
            writer.append(CRLF).flush();
            os.write(imageData);
            os.flush();
            writer.append(CRLF).flush();

            // The trailing "--" marks this as the closing boundary.
            writer.append("--" + boundary + "--").append(CRLF).flush();
        } finally {
            // Closing the writer also closes os and ends the body before the status is read.
            writer.close();
        }
        return httpConn.getResponseCode() == HttpURLConnection.HTTP_OK;
    }

}
