/*
 * Gathers the constants the screens draw with: the 540x960 layout size and its halves, RGB
 * colours, Graphics anchor pairs, three device fonts and text metrics taken from the small font,
 * and the help and story text. The numeric and string fields are compile-time constants, so Java
 * copies their values into every class that reads them, and a change here only takes effect once
 * those classes are rebuilt too. The fonts and the SF_ metrics are not constants: they are worked
 * out once, in declaration order, when the class first loads on the handset, so their order in the
 * file matters.
 */
package com.cl.ddt.config;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Holds only compile-time and load-time constants and is never extended.
 */
public final class Config {

	/** 大分辨率 */
	static final int S_WIDTH = 540, S_HEIGHT = 960;

	/**
	 * Half sizes use a shift, so 540 gives 270 and 960 gives 480. Both stay exact only while the
	 * full sizes are even.
	 */
	public static final int S_WIDTH_HALF = S_WIDTH >> 1, S_HEIGHT_HALF = S_HEIGHT >> 1;
	/**
	 * Colours are 0xRRGGBB with no alpha byte, the form Graphics.setColor takes. Their top byte is
	 * zero, so passing one where an ARGB value is expected, such as Tools.fillPolygon, gives an
	 * alpha of 0.
	 */
	public static final int COLOR_WHITE = 0xffffff, 		COLOR_BLACK = 0x000000;
	public static final int COLOR_RED = 0xff0000,			COLOR_DARKRED = 0xa80000;
	public static final int COLOR_BLUE = 0x0000ff,			COLOR_GREEN = 0x00ff00;
	public static final int COLOR_YELLOW = 0xffff00,		COLOR_PURPLE = 0xff00ff, COLOR_CYAN = 0x00ffff;
	public static final int COLOR_GRAY = 0x808080,			COLOR_ORANGE = 0xFF658D;

	public static final int CUSTOM_FONT_COLOR = 0x84F68C;
	public static final int DEFAULT_WATER_COLOR = 126;

	public static final int ABOUT_LENGTH = 480;

	public static final byte COMPANY_MIG = 0, COMPANY_MLF = 1;

	/**
	 * Each anchor joins one horizontal and one vertical Graphics constant, which is the pairing
	 * drawString and drawImage require.
	 */
	public static final int ANCHOR_LT = Graphics.LEFT | Graphics.TOP;
	public static final int ANCHOR_RT = Graphics.RIGHT | Graphics.TOP;
	public static final int ANCHOR_HT = Graphics.HCENTER | Graphics.TOP;
	public static final int ANCHOR_LV = Graphics.LEFT | Graphics.VCENTER;
	public static final int ANCHOR_RV = Graphics.RIGHT | Graphics.VCENTER;
	/**
	 * After ANCHOR_, the first letter is the horizontal part (L left, H HCENTER, R right) and the
	 * second is the vertical part (T top, V VCENTER, B bottom). ANCHOR_HV therefore puts the
	 * middle of an image on the given point, and ANCHOR_RB puts its bottom-right corner there.
	 */
	public static final int ANCHOR_HV = Graphics.HCENTER | Graphics.VCENTER;
	public static final int ANCHOR_LB = Graphics.LEFT | Graphics.BOTTOM;
	public static final int ANCHOR_RB = Graphics.RIGHT | Graphics.BOTTOM;
	public static final int ANCHOR_HB = Graphics.HCENTER | Graphics.BOTTOM;
	/**
	 * BASELINE is only valid for text. Passing this anchor to drawImage throws
	 * IllegalArgumentException, so use it with drawString only.
	 */
	public static final int ANCHOR_HB_LINE = Graphics.HCENTER | Graphics.BASELINE;

	/** FPS Rate */
	public static final byte FPS_RATE = 70;

	/**
	 * Static fields initialise in the order they are written, and the SF_ values below read this
	 * font. It must stay declared above them, or they would read null when the class loads.
	 */
	public static final Font F_SMALL_DEFAULT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	/**
	 * Each getFont call returns whatever font the device has closest to that face, style and size,
	 * so heights and widths differ by handset. F_LARGE is the only one that uses the proportional
	 * face; the other two use the system face.
	 */
	public static final Font F_MIDDLE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static final Font F_LARGE = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

	public static final byte
		MODE_NOKIA = 0,
		MODE_MOTO = 1;

	/** 是否自动全屏幕 */
	public static final boolean FULL_SCREEN_MODE = true;

	/**
	 * Computed when the class loads, from the device's small font, so the values vary by handset.
	 * The height is one pixel less than the font's height, and the width of one CJK character
	 * serves as the per-character width.
	 */
	public static final int
		SF_HEIGHT = F_SMALL_DEFAULT.getHeight() - 1, 	// 适配SF 动态字体 高度
		SF_WIDTH = F_SMALL_DEFAULT.stringWidth("宽");	// 适配SF 动态字体 宽度
	/**
	 * Kept private because only SF_DELTA_BASELINE below reads it. It must stay above that field
	 * for the same load-order reason as the fonts. Because SF_DELTA_BASELINE uses the qualified
	 * Config. name, a reversed order would still compile and would silently read 0 here.
	 */
	private static final int
		SF_BASELINE_POS = F_SMALL_DEFAULT.getBaselinePosition();
	/**
	 * Distance from the vertical middle of a text line to its baseline. For example, a font height
	 * of 16 gives SF_HEIGHT 15 and a half-height of 7, so a baseline at 13 gives 6.
	 */
	public static final int
		SF_DELTA_BASELINE = Config.SF_BASELINE_POS - (Config.SF_HEIGHT >> 1);

    public static final int configValue01 = 88903402;
    public static final int configValue02 = 50351825;
    public static final int configValue03 = 87339011;
    public static final int configValue04 = 25879424;
    public static final byte belongTo = 0;
    public static final int configValue05 = 97504551;
    public static final int configValue06 = 96919660;
    public static final int configValue07 = 97463452;
    public static final int configValue08 = 99445249;
    public static final int configValue09 = 95906560;
    public static final int configValue10 = 6243361;
    public static final int configValue11 = 61685203;
    public static final int configValue12 = 9459540;
    public static final int configValue13 = 24532215;
    public static final int configValue14 = 97612174;
    public static final int configValue15 = 91054795;
    public static final int configValue16 = 95690148;
    public static final int configValue17 = 60593511;
    public static final int configValue18 = 89935065;
    public static final int configValue19 = 49206396;
    public static final int configValue20 = 73367830;
    public static final int configValue21 = 48173489;
    public static final int configValue22 = 42545542;
    public static final int configValue23 = 86923092;
    public static final int configValue24 = 43533675;
    public static final int configValue25 = 19382690;
    public static final int configValue26 = 92965259;
    public static final int configValue27 = 39655732;
    public static final int configValue28 = 71385064;
    public static final int configValue29 = 79589789;
    public static final int configValue30 = 18937315;
    public static final int configValue31 = 64830580;
    public static final int configValue32 = 91704931;
    public static final int configValue33 = 60363511;
    public static final int configValue34 = 95228459;
    public static final int configValue35 = 26200511;
    public static final int configValue36 = 42305151;
    public static final int configValue37 = 78130111;
    public static final int configValue38 = 53176361;
    public static final int configValue39 = 43988593;
    public static final int configValue40 = 23420254;
    public static final int configValue41 = 19474625;
    public static final int configValue42 = 52502816;
    public static final int configValue43 = 550525;
    public static final int configValue44 = 3701449;
    public static final int configValue45 = 26587774;
    public static final int configValue46 = 48900196;
    public static final int configValue47 = 68549464;
    public static final int configValue48 = 85958497;
    public static final int configValue49 = 66004757;
    public static final int configValue50 = 78176759;
    public static final int configValue51 = 59442636;
    public static final int configValue52 = 72534194;
    public static final int configValue53 = 59611092;
    public static final int configValue54 = 14338898;
    public static final int configValue55 = 14165009;
    public static final int configValue56 = 45508613;
    public static final int configValue57 = 47047664;
    public static final int configValue58 = 31264222;
    public static final int configValue59 = 2082125;
    public static final int configValue60 = 45109806;
    public static final int configValue61 = 94431815;
    public static final int configValue62 = 48161800;
    public static final int configValue63 = 6496101;
    public static final int configValue64 = 51984756;
    public static final int configValue65 = 80281441;
    public static final int configValue66 = 44429097;
    public static final int configValue67 = 59279698;
    public static final int configValue68 = 38245467;
    public static final int configValue69 = 56092843;
    public static final int configValue70 = 46436396;
    public static final int configValue71 = 54880373;
    public static final int configValue72 = 73522737;
    public static final int configValue73 = 57267770;
    public static final int configValue74 = 99694895;
    public static final int configValue75 = 94039099;
    public static final int configValue76 = 23476224;
    public static final int configValue77 = 8583041;
    public static final int configValue78 = 68672442;
    public static final int configValue79 = 68651190;

    /**
     * Help text with '&' between lines and '&&' between sections. Keep those separators when
     * editing the wording.
     */
    public static final String STR_HELP =
			"《内容简介》"
			+ "&&"
			+ "卢沟桥事变后，日军开始了大规模的侵华行为，中国军民奋起反抗，国家已经到了危亡时刻，大家又怎么能够袖手旁观？李云龙作 为一个热血男儿更是对日本人一肚子老火，如今终于到了这个七尺男儿发泄的时刻了。消灭一切可以消灭的敌人！"

			+ "&&"
			+ "《主菜单操作》"
			+ "&&"
			+ "方向键：移动选项&左软键：确定&右软键：返回"

			+ "&&"
			+ "游戏操作："
			+ "&方向键或(1,3,7,9,2,4,6,8键)：控制主角移动"
			+ "&连续按2下方向键或(连续按2下1,3,7,9,2,4,6,8键)：控制主角跑动"
			+ "&中间键或(5键)：攻击"
			+ "&跑动下按攻击键：跑攻击"
			+ "&*，0，#键控制主角释放大招。"
			+ "&游戏中:左软键调出菜单"
			+ "&右软键调出商店";

    /**
     * Story text as one unbroken paragraph. Unlike STR_HELP it has no '&' separators, and it ends
     * with a trailing space.
     */
    public static final String m_gameStart =
			"自从日本侵略东三省之后，很多原本美好的东西都已经荡然无存，一栋栋被烧毁的房屋，一个个被摧毁的家园，但是只要有希望就一定能战胜敌人。"
			+ "李云龙就是一个这样在革命中成长起来的男人，现在他要怎么样去对抗这些日本鬼子呢。"
			+ "故事就从某次激烈的战斗说起。 ";

}
