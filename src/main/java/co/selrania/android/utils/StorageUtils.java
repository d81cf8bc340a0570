package co.selrania.android.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

/**
 * Static file helpers: checking whether external storage is writable, copying a file between
 * folders, reading a text asset into one string, and downloading a URL to a file on the calling
 * thread or in a background AsyncTask. Failures come back as false or null, with logging, rather
 * than as exceptions.
 */
public class StorageUtils
{
    private static final String TAG = "examplecorp_storage";

    /**
     * Returns true only for the mounted state; read-only and every other state give false.
     */
    public static Boolean isExternalStoragWriteAble()
    {
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status))
        {
            // we can read and write
            return true;
        }

        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status))
        {
            // we can read but cannot write
            return false;
        }

        return false;
    }

    /**
     * Paths are joined by plain concatenation, so source and dest must end with a separator. "/a/"
     * + "x.txt" gives "/a/x.txt", but "/a" gives "/ax.txt".
     */
    public static Boolean copyFile(String source, String dest, String fileName)
    {

        InputStream in = null;
        OutputStream out = null;
        Boolean result = false;

        try
        {

            // create dest folder if not exists
            File destFolder = new File(dest);
            // The result of mkdirs is not checked, so a failure to create the folder shows up as a
            // FileNotFoundException when the output is opened.
            if (!destFolder.exists())
                destFolder.mkdirs();

            // read and write in byte array
            in = new FileInputStream(source + fileName);
            out = new FileOutputStream(dest + fileName);

            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, read);
            }

            // Each stream is nulled after closing so the finally block skips it. If an exception
            // is thrown, the streams still open are closed there.
            in.close();
            in = null;

            // flush and close outputstream
            out.flush();
            out.close();
            out = null;

            // Set only when every step succeeded; any exception leaves the result false.
            result = true;

        } catch (FileNotFoundException fnfe1)
        {
            ServiceProvider.get(LoggingService.class).log(TAG, fnfe1.getMessage());
        } catch (Exception e)
        {
            ServiceProvider.get(LoggingService.class).log(TAG, e.getMessage());
        } finally
        {
            if (out != null)
            {
                try
                {
                    out.close();
                } catch (IOException e)
                {

                }
            }

            if (in != null)
            {
                try
                {
                    in.close();
                } catch (IOException e)
                {

                }
            }
        }

        return result;
    }

    public static String readAsset(Context context, String file)
    {
        BufferedReader reader = null;

        try
        {
            // Opens the file through the AssetManager. readLine strips line terminators and lines
            // are joined with no separator, so "a\nb" comes back as "ab".
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file)));

            // do reading, usually loop until end of file reading
            String mLine;
            StringBuilder stringBuilder = new StringBuilder();

            while ((mLine = reader.readLine()) != null)
            {
                stringBuilder.append(mLine);
            }

            return stringBuilder.toString();

        } catch (IOException e)
        {
            ServiceProvider.get(LoggingService.class).log(StorageUtils.class, e);
        } finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                    ServiceProvider.get(LoggingService.class).log(StorageUtils.class, e);
                }
            }
        }

        // Reached only after an IOException, so a missing or unreadable asset returns null, not an
        // empty string.
        return null;
    }

    public static boolean download(String url, File target)
    {
        try
        {
            // Opens the URL through the Firebase performance wrapper so the request is measured.
            // The network call runs on the calling thread, so this must not be called from the
            // main thread.
            InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(url));
            DataInputStream stream = new DataInputStream(inputStream);

            byte[] buffer = new byte[4096];
            int readed;
            FileOutputStream fos = new FileOutputStream(target);

            // Writes chunks of up to 4096 bytes until read returns 0 or -1.
            while ((readed = stream.read(buffer)) > 0)
            {
                fos.write(buffer, 0, readed);
            }

            fos.close();

            return true;
        } catch (Exception e)
        {
            // Any failure, including a malformed URL or an I/O error, is printed and returns
            // false; a partly written target file may remain.
            e.printStackTrace();

            return false;
        }
    }

    public static void downloadAsync(final String url, final File outputFile)
    {
        // Runs download on an AsyncTask background thread. Its boolean result is discarded, so the
        // caller gets no success signal.
        new AsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... voids)
            {
                download(url, outputFile);

                return null;
            }
        }.execute();
    }

}
