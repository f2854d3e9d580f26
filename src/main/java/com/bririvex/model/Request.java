/*
 * Sends POST requests and reports the outcome through OnHttpCallback. The three-argument
 * sendRequest delegates to the four-argument one with no spId header. The response body is
 * collected by InputStreamToString and decoded as UTF-8.
 */
package com.bririvex.model;

import com.bririvex.callback.OnHttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Request
{

    /**
     * 将输入流内容转化成字符串
     *
     * @param dis 输入流
     * @return 字符串
     */
    public static String InputStreamToString(DataInputStream dis)
    {
        // Reads in 1024-byte chunks until read returns -1 at the end of the stream. An IOException
        // midway returns an empty string instead of the partial data.
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int len;
        try
        {
            while ((len = dis.read(buffer)) != -1)
            {
                bos.write(buffer, 0, len);
            }
            return bos.toString("UTF-8");
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return "";
    }


    public static void sendRequest(final String address, final String params, final OnHttpCallback callback)
    {
        // A null spId means the spId request header is not set.
        sendRequest(address, params, null, callback);
    }

    public static void sendRequest(final String address, final String params, final String spId, final OnHttpCallback callback)
    {
        // Each call starts its own thread, so callbacks run off the caller's thread and concurrent
        // requests may finish in any order.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                HttpURLConnection connection = null;
                try
                {
                    URL url = new URL(address);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    // Only the connect timeout is set, to 5000 ms. Reading uses the connection's
                    // default read timeout.
                    connection.setConnectTimeout(5000);
                    connection.setDoOutput(true);

                    if (spId != null)
                    {
                        connection.setRequestProperty("spId", spId);
                    }

                    OutputStream out = connection.getOutputStream();
                    // getBytes without a charset encodes the body with the platform default
                    // charset.
                    out.write(params.getBytes());

                    // HttpURLConnection.getInputStream throws for error statuses, so those reach
                    // the catch and report the exception message rather than the status code.
                    DataInputStream in = new DataInputStream(connection.getInputStream());
                    if (connection.getResponseCode() == 200)
                    {
                        callback.onSuccess(InputStreamToString(in));
                    } else
                    {
                        callback.onError(String.valueOf(connection.getResponseCode()));
                    }
                    in.close();
                } catch (IOException e)
                {
                    if (callback != null)
                    {
                        callback.onError(e.getMessage());
                    }
                } finally
                {
                    if (connection != null)
                    {
                        // Disconnecting in finally releases the connection whether the request
                        // succeeded or failed.
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

}
