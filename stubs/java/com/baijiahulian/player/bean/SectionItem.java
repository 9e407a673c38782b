// Stand-in for the BaiJiaYun player's section item (com.baijiahulian.player.bean), which cannot be
// had: an entry of a custom section list.
package com.baijiahulian.player.bean;

public class SectionItem {
}
