/*
 * Bundles the reader's settings, source and theme into one value with three public fields, stored
 * by the constructor in that order.
 */
package ts.novel.mfts.holder;

import ts.novel.mfts.model.config.ReaderSettings;
import ts.novel.mfts.model.config.ReaderSource;
import ts.novel.mfts.model.config.ReaderTheme;

public class ReaderConfigHolder {
    public ReaderSettings settings;
    public ReaderSource source;
    public ReaderTheme theme;
    public ReaderConfigHolder(ReaderSettings settings,ReaderSource source,ReaderTheme theme){
        this.settings = settings;
        this.source = source;
        this.theme = theme;
    }
}
