/*
 * Parses XML into a DOM Document from an asset path, a stream or a URL, returning null on any
 * failure. Failures are signalled by sending a code to the optional handler: 3000 for a SAX parse
 * error, 3001 for an IOException, 3002 for a parser configuration error and 3003 for a malformed
 * URL. DownloaderService turns these codes into download errors.
 */
package com.rennonex.downloader;

import android.os.Handler;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.net.download.Downloader;
import com.rennonex.core.log.android.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class XmlLoader {
    public static Document parseFile(File file, Handler handler) {
        Document document = null;
        try {
            // An IOException while opening yields null with no handler message; parse errors are
            // reported inside parseStream.
            InputStream is = AssetLoader.open(file.toString(), false);
            document = parseStream(is, handler);
        } catch (IOException e) {
        }
        return document;
    }

    public static Document parseStream(InputStream stream, Handler handler) {
        Document document = null;
        // A null stream returns null without sending any message.
        if (stream != null) {
            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                try {
                    // Turns off external general and parameter entities, so the parser does not
                    // fetch entity content from outside the document.
                    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                    // not every parser supports these features
                }
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                document = documentBuilder.parse(stream);
            } catch (SAXException e) {
                e.printStackTrace();
                if (handler != null) {
                    handler.sendEmptyMessage(3000);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (handler != null) {
                    handler.sendEmptyMessage(3001);
                }
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                if (handler != null) {
                    handler.sendEmptyMessage(3002);
                }
            }
        }
        return document;
    }

    public static Document parseUrl(String urlString, Handler handler) {
        try {
            Logger.info("Downloading xml from: " + urlString);
            URL url = new URL(urlString);

            // The stream comes from the network Downloader, not this package's Downloader class. A
            // read failure during parsing is reported by parseStream, and one while opening is
            // reported by the catch below.
            BufferedInputStream stream = new BufferedInputStream(Downloader.openStream(url));
            return parseStream(stream, handler);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(3003);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (handler != null) {
                handler.sendEmptyMessage(3001);
            }
        }
        return null;
    }
}
