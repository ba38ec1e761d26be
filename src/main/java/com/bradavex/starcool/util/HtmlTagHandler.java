/*
 * Rewrites list tags so Html.fromHtml passes them to handleTag, which writes bullets, numbers and
 * indentation into the output text. overrideTags must run on the markup before it is parsed,
 * because handleTag only reacts to the renamed tags. Two stacks, always pushed and popped
 * together, track nesting: one holds the kind of each open list, the other the last number given
 * out in it.
 */
package com.bradavex.starcool.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Lets Html.fromHtml show lists: overrideTags renames ul/ol/li (which older Html drops) to tags
 * that handleTag turns into bullets and numbers.
 */
public class HtmlTagHandler implements Html.TagHandler {
    /**
     * handleTag compares against these names, so they must stay equal to the replacements made in
     * overrideTags.
     */
    private static final String UL = "html_ul", OL = "html_ol", LI = "html_li";
    private final Deque<String> lists = new ArrayDeque<>();
    private final Deque<Integer> numbers = new ArrayDeque<>();

    public String overrideTags(String html) {
        if (html == null)
            return null;
        // Only the tag-name prefix is replaced, so attributes survive: "<UL class=a>" becomes
        // "<html_ul class=a>".
        return html.replaceAll("(?i)<ul", "<" + UL).replaceAll("(?i)</ul>", "</" + UL + ">")
                .replaceAll("(?i)<ol", "<" + OL).replaceAll("(?i)</ol>", "</" + OL + ">")
                .replaceAll("(?i)<li", "<" + LI).replaceAll("(?i)</li>", "</" + LI + ">");
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (UL.equalsIgnoreCase(tag) || OL.equalsIgnoreCase(tag)) {
            if (opening) {
                // Lowercased so the equals test in the item branch matches the constant.
                lists.push(tag.toLowerCase());
                numbers.push(0);
            } else if (!lists.isEmpty()) {
                lists.pop();
                numbers.pop();
            }
        } else if (LI.equalsIgnoreCase(tag)) {
            if (opening) {
                // An item starts on a fresh line unless the output is empty or already ends with a
                // newline.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
                    output.append('\n');
                StringBuilder indent = new StringBuilder();
                // Four spaces per nesting level beyond the first: an item inside a list inside a
                // list gets four spaces.
                for (int i = 1; i < lists.size(); i++)
                    indent.append("    ");
                // Outside any list peek returns null, so a stray item gets a bullet.
                if (OL.equals(lists.peek())) {
                    // The top counter is replaced by its successor: the third item of an ordered
                    // list prints "3. ".
                    int number = numbers.pop() + 1;
                    numbers.push(number);
                    output.append(indent).append(String.valueOf(number)).append(". ");
                } else {
                    output.append(indent).append("\u2022 ");
                }
            } else if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                output.append('\n');
            }
        }
    }
}
