// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: a title that tells where its text is, so a wrap-content indicator can fit it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
