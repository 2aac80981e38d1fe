/*
 * SAX handler that turns an XML document list into Document objects plus paging totals.
 * startElement opens a new Document for each document element and clears the text buffer, and
 * characters accumulates text. endElement trims that text and, inside a document element, stores
 * it in the matching field of the current Document. It separately fills total, page and pageSize.
 * Tag names match case-insensitively on either the local or the qualified name, and getDocuments
 * returns null until parsing starts.
 */
package unnamed;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class DocumentListParser extends DefaultHandler {
	private StringBuffer textBuffer;
	private Vector documents;
	private int totalCount;
	private int pageNumber;
	private int pageSize;
	private Document currentDocument;
	private String currentTag;

	public DocumentListParser() {
		super();
		// An empty string rather than null, so endElement can call equals on it before any
		// document tag.
		this.currentTag = "";
	}

	public final Vector getDocuments() {
		return this.documents;
	}

	public final Document getCurrentDocument() {
		return this.currentDocument;
	}

	public final int getTotalCount() {
		return this.totalCount;
	}

	public final int getPageNumber() {
		return this.pageNumber;
	}

	public final int getPageSize() {
		return this.pageSize;
	}

	public final void startDocument() {
		this.textBuffer = new StringBuffer();
		this.documents = new Vector();
	}

	/**
	 * The qualified name covers parsers that leave localName empty when namespace processing is
	 * off.
	 */
	private static boolean matchesTag(String localName, String qName,
			String tagName) {
		if (localName.length() > 0 && localName.equalsIgnoreCase(tagName)) {
			return true;
		}
		if (qName.length() > 0 && qName.equalsIgnoreCase(tagName)) {
			return true;
		}
		return false;
	}

	public final void endDocument() {
	}

	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (matchesTag(localName, qName, "document")) {
			this.currentTag = "document";
			this.currentDocument = new Document();
			this.documents.addElement(this.currentDocument);
		}
		// Cleared on every start tag, so at a field's end tag the buffer holds only the text since
		// the last opening tag.
		this.textBuffer.setLength(0);
	}

	public final void endElement(String uri, String localName, String qName) {
		// Closing a document only clears currentTag. currentDocument stays set, so
		// getCurrentDocument returns the last document after parsing.
		if (matchesTag(localName, qName, "document")) {
			this.currentTag = "";
			return;
		}
		String value = this.textBuffer.toString().trim();
		// Fields are taken only between document tags, and the same tag names outside one are
		// ignored here.
		if (this.currentDocument != null
				&& this.currentTag.equals("document")) {
			if (matchesTag(localName, qName, "documentId")) {
				this.currentDocument.setDocumentId(value);
			} else if (matchesTag(localName, qName, "seq")) {
				this.currentDocument.setSeq(value);
			} else if (matchesTag(localName, qName, "originalDocumentId")) {
				this.currentDocument.setOriginalDocId(value);
			} else if (matchesTag(localName, qName, "userNick")) {
				this.currentDocument.setUserNick(value);
			} else if (matchesTag(localName, qName, "title")) {
				this.currentDocument.setTitle(value);
			} else if (matchesTag(localName, qName, "contentsSnippet")) {
				this.currentDocument.setContentSnippet(value);
			} else if (matchesTag(localName, qName, "contents")) {
				this.currentDocument.setContents(value);
			} else if (matchesTag(localName, qName, "createTime")) {
				// Times are parsed as long. A non-numeric value throws NumberFormatException out
				// of endElement, because only the paging block below catches it.
				this.currentDocument.setCreateTime(Long.parseLong(value));
			} else if (matchesTag(localName, qName, "modifyTime")) {
				this.currentDocument.setModifyTime(Long.parseLong(value));
			}
		}
		try {
			// total, page and pageSize are read wherever they appear. A bad number is printed and
			// the field keeps its previous value.
			if (matchesTag(localName, qName, "total")) {
				this.totalCount = Integer.parseInt(value);
				return;
			}
			if (matchesTag(localName, qName, "page")) {
				this.pageNumber = Integer.parseInt(value);
				return;
			}
			if (!matchesTag(localName, qName, "pageSize")) {
				return;
			}
			this.pageSize = Integer.parseInt(value);
			return;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public final void characters(char[] ch, int start, int length) {
		// Text that arrives before startDocument is dropped, since the buffer doesn't exist yet.
		if (this.textBuffer != null) {
			this.textBuffer.append(ch, start, length);
		}
	}
}
