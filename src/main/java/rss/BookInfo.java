/*
 * Pairs a display label with a feed address; toString returns only the label, which tree nodes
 * display.
 */
package rss;

public class BookInfo {

    public String bookName;
    public String Xmls;

    public BookInfo(String book, String xml) {
        bookName = book;
        Xmls = xml;
    }

    @Override
    public String toString() {
        return bookName;
    }
}
