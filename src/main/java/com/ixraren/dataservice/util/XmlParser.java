/*
 * Base for SAX parsing into a content object of type T. Subclasses supply createContent and the
 * start and end element callbacks. MyContentHandler creates the content at document start,
 * collects character data, and hands each element's name and text to the subclass. External
 * entities resolve to empty input. Configuration and SAX errors are printed and give null, while
 * I/O errors propagate unchecked.
 */
package com.ixraren.dataservice.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlParser<T> {
	// 不加载外部实体
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		// Any external entity reference reads as an empty document instead of being fetched.
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	static class MyContentHandler<T> extends DefaultHandler {
		/**
		 * mContent is created once per parse in startDocument. mValue is reset only at each start
		 * tag.
		 */
		private Object mContent;
		private StringBuilder mValue;
		private final XmlParser<T> xmlParser;

		MyContentHandler(XmlParser<T> xmlParser) {
			this.xmlParser = xmlParser;
		}

		public Object getContent() {
			return mContent;
		}

		public void startDocument() throws SAXException {
			super.startDocument();
			this.mContent = this.xmlParser.createContent();
			this.mValue = new StringBuilder(20);
		}

		public void endDocument() {
			this.xmlParser.XmlEndDocument();
		}

		public void characters(char[] ch, int start, int length) {
			this.mValue.append(ch, start, length);
		}

		/**
		 * Because the buffer is cleared only at start tags, in <a><b>x</b>y</a> the end of b gets
		 * "x" and the end of a gets "xy".
		 */
		public void endElement(String uriStr, String localName, String qName) {
			// A parser that is not namespace-aware may give an empty localName, and then the
			// qualified name is used.
			if (localName.length() > 0) {
				qName = localName;
			}
			this.xmlParser.xmlEndElement(qName, this.mValue.toString(), (T) this.mContent);
		}

		public void startElement(String uriStr, String localName, String name, Attributes attributes) {
			if (localName.length() > 0) {
				name = localName;
			}
			this.xmlParser.xmlStartElement(name, (T) this.mContent, attributes);
			this.mValue.delete(0, this.mValue.length());
		}
	}

	protected void XmlEndDocument() {
	}

	protected abstract T createContent();

	public T parseXml(InputStream inputStream) {
		Object obj = null;
		try {
			XMLReader xMLReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			MyContentHandler<T> myContentHandler = new MyContentHandler(this);
			xMLReader.setContentHandler(myContentHandler);
			xMLReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
			xMLReader.parse(new InputSource(inputStream));
			// Reached only when parsing finishes, so any SAX or configuration error leaves obj
			// null.
			obj = (T) myContentHandler.getContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e2) {
			e2.printStackTrace();
		} catch (IOException e3) {
			// IO异常不捕获，原样抛出
			throw XmlParser.<RuntimeException>sneakyThrow(e3);
		}
		return (T) obj;
	}

	public T parseXml(String str) {
		Object obj = null;
		try {
			XMLReader xMLReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			MyContentHandler<T> myContentHandler = new MyContentHandler(this);
			xMLReader.setContentHandler(myContentHandler);
			xMLReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
			// The string is parsed as characters, so the declared encoding does not apply.
			xMLReader.parse(new InputSource(new StringReader(str)));
			obj = (T) myContentHandler.getContent();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e2) {
			e2.printStackTrace();
		} catch (IOException e3) {
			// IO异常不捕获，原样抛出
			throw XmlParser.<RuntimeException>sneakyThrow(e3);
		}
		return (T) obj;
	}

	protected abstract void xmlEndElement(String str, String str2, T t);

	protected abstract void xmlStartElement(String str, T t, Attributes attributes);

	/**
	 * E is inferred as RuntimeException at the call site, so the compiler does not ask for
	 * IOException to be declared. Erasure removes the cast, and the original IOException is
	 * thrown. The caller's throw only satisfies flow analysis.
	 */
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		throw (E) thrown;
	}
}
