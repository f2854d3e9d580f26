/*
 * Parses XML with SAX into a result object whose type and filling are left to subclasses. Each
 * parseXml call builds a new reader and handler. startDocument gets a fresh object from
 * createContent, each start and end tag is passed on by local name, and endDocument calls the
 * XmlEndDocument hook. External entities and external DTD loading are turned off where the parser
 * supports those features, and any entity it still asks for resolves to empty input. Configuration
 * and SAX errors print a trace and yield null, while I/O errors are thrown on unchecked.
 */
package com.ixraren.xplayer.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlParser<T> {
    private class XmlContentHandler extends DefaultHandler {
        /**
         * Cleared at each start tag and never at end tags, so an end tag gets the text since the
         * most recent start tag. For <a>x<b>y</b>z</a>, b ends with "y" and a ends with "yz".
         */
        private StringBuilder textBuffer;
        /**
         * Made in startDocument, so it stays null if parsing fails before the document starts.
         */
        private T content;

        public T getContent() {
            return content;
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
            content = createContent();
            textBuffer = new StringBuilder(20);
        }

        @Override
        public void endDocument() throws SAXException {
            XmlEndDocument();
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            textBuffer.append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // With the factory's default settings the reader is not namespace-aware and localName
            // is often empty, so the qualified name, prefix included, is used.
            if (localName.length() <= 0)
                localName = qName;
            xmlEndElement(localName, textBuffer.toString(), content);
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            if (localName.length() <= 0)
                localName = qName;
            xmlStartElement(localName, content, attributes);
            textBuffer.delete(0, textBuffer.length());
        }
    }

    private static XMLReader newReader() throws ParserConfigurationException, SAXException {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        setFeatureIfSupported(reader, "http://xml.org/sax/features/external-general-entities", false);
        setFeatureIfSupported(reader, "http://xml.org/sax/features/external-parameter-entities", false);
        setFeatureIfSupported(reader, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Any external entity the disabled features still let through resolves to an empty
        // document instead of being loaded.
        reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        return reader;
    }

    /**
     * Each feature is set in its own call, so a feature the parser does not know or allow is
     * skipped and does not stop the others.
     */
    private static void setFeatureIfSupported(XMLReader reader, String name, boolean value) {
        try {
            reader.setFeature(name, value);
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            // feature not available on this parser
        }
    }

    /**
     * Malformed XML arrives as a SAXException, so it gives null rather than an exception.
     */
    public T parseXml(InputStream xml) {
        try {
            XMLReader reader = newReader();
            XmlContentHandler handler = new XmlContentHandler();
            reader.setContentHandler(handler);
            InputSource source = new InputSource(xml);
            reader.parse(source);
            return handler.getContent();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // The IOException itself propagates unwrapped; the throw keyword is there for the
            // compiler, since rethrow never returns.
            throw XmlParser.<RuntimeException>rethrow(e);
        }
        return null;
    }

    /**
     * Same flow as the stream version. A null string makes the StringReader constructor throw a
     * NullPointerException, which is not caught here.
     */
    public T parseXml(String xml) {
        try {
            XMLReader reader = newReader();
            XmlContentHandler handler = new XmlContentHandler();
            reader.setContentHandler(handler);
            InputSource source = new InputSource(new StringReader(xml));
            reader.parse(source);
            return handler.getContent();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            throw XmlParser.<RuntimeException>rethrow(e);
        }
        return null;
    }

    protected abstract T createContent();

    protected abstract void xmlStartElement(String localName, T content, Attributes attributes);

    protected abstract void xmlEndElement(String localName, String textContent, T content);

    /**
     * Optional hook called from endDocument after the last element; empty unless a subclass
     * overrides it.
     */
    protected void XmlEndDocument() {
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The cast to E is erased at runtime, so the original Throwable is thrown unchanged.
        throw (E) thrown;
    }
}
