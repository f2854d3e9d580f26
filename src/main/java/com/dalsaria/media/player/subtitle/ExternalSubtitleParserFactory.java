/*
 * Picks a subtitle parser for a path by testing each ExternalSubtitleType suffix in declaration
 * order. Returns null when no suffix occurs in the path.
 */
package com.dalsaria.media.player.subtitle;

public class ExternalSubtitleParserFactory {
    public static final String SUFFIX_SUP = ".sup";
    public static final String SUFFIX_ASS = ".ass";

    public static IExternalSubtitleParser create(String path) {
        ExternalSubtitleType[] types = ExternalSubtitleType.values();
        for (ExternalSubtitleType type : types) {
            // Uses a case-sensitive contains, not endsWith: "a.sup.txt" matches SUP, while "a.ASS"
            // matches nothing.
            if (path.contains(type.suffix)) {
                return type.create(path);
            }
        }
        return null;
    }

    public enum ExternalSubtitleType {
        SUP(SUFFIX_SUP), ASS(SUFFIX_ASS);

        ExternalSubtitleType(String suffix) {
            this.suffix = suffix;
        }

        public final String suffix;

        public IExternalSubtitleParser create(String path) {
            // Every suffix, and any other through default, yields the same ExternalSubtitleParser.
            switch (suffix) {
                default:
                case SUFFIX_ASS:
                case SUFFIX_SUP:
                    return new ExternalSubtitleParser(path);
            }
        }
    }
}
