package obnevik.xiaoxiaotu.com;

public final class R {
    public static final class attr {
        /**  Custom backgroundColor value. Value can be a color, or resource id.
The use of "android:" prefix is unnecessary, because the namespace is hard-coded. 
         */
        public static final int backgroundColor=0x7f010000;
        /**  Custom textColor value. Value can be a color, or resource id.
The use of "android:" prefix is unnecessary, because the namespace is hard-coded. 
         */
        public static final int textColor=0x7f010001;
        /**  Whether to use transparent image as AdView background, white in transparent or powerful dark mode 
         <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
         */
        public static final int backgroundTransparent=0x7f010002;
    }
    public static final class color {
        public static final int bisque=0x7f050004;
        public static final int black=0x7f050006;
        public static final int blue=0x7f050002;
        public static final int green=0x7f050001;
        public static final int light_gray=0x7f050007;
        public static final int red=0x7f050000;
        public static final int white=0x7f050005;
        public static final int yellow=0x7f050003;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg2=0x7f020001;
        public static final int bg4=0x7f020002;
        public static final int bg5=0x7f020003;
        public static final int bg8=0x7f020004;
        public static final int btn_about=0x7f020005;
        public static final int btn_exit=0x7f020006;
        public static final int btn_more=0x7f020007;
        public static final int btn_new=0x7f020008;
        public static final int btn_score=0x7f020009;
        public static final int btnbg=0x7f02000a;
        public static final int desk1=0x7f02000b;
        public static final int desk3=0x7f02000c;
        public static final int desk4=0x7f02000d;
        public static final int fk10=0x7f02000e;
        public static final int fk2=0x7f02000f;
        public static final int fk3=0x7f020010;
        public static final int fk4=0x7f020011;
        public static final int fk5=0x7f020012;
        public static final int fk6=0x7f020013;
        public static final int fk7=0x7f020014;
        public static final int fk8=0x7f020015;
        public static final int fk9=0x7f020016;
        public static final int fka=0x7f020017;
        public static final int fkj=0x7f020018;
        public static final int fkk=0x7f020019;
        public static final int fkq=0x7f02001a;
        public static final int hei10=0x7f02001b;
        public static final int hei2=0x7f02001c;
        public static final int hei3=0x7f02001d;
        public static final int hei4=0x7f02001e;
        public static final int hei5=0x7f02001f;
        public static final int hei6=0x7f020020;
        public static final int hei7=0x7f020021;
        public static final int hei8=0x7f020022;
        public static final int hei9=0x7f020023;
        public static final int heia=0x7f020024;
        public static final int heij=0x7f020025;
        public static final int heik=0x7f020026;
        public static final int heiq=0x7f020027;
        public static final int ht10=0x7f020028;
        public static final int ht2=0x7f020029;
        public static final int ht3=0x7f02002a;
        public static final int ht4=0x7f02002b;
        public static final int ht5=0x7f02002c;
        public static final int ht6=0x7f02002d;
        public static final int ht7=0x7f02002e;
        public static final int ht8=0x7f02002f;
        public static final int ht9=0x7f020030;
        public static final int hta=0x7f020031;
        public static final int htj=0x7f020032;
        public static final int htk=0x7f020033;
        public static final int htq=0x7f020034;
        public static final int icon=0x7f020035;
        public static final int main_menu_bg=0x7f020036;
        public static final int menu_about=0x7f020037;
        public static final int mh10=0x7f020038;
        public static final int mh2=0x7f020039;
        public static final int mh3=0x7f02003a;
        public static final int mh4=0x7f02003b;
        public static final int mh5=0x7f02003c;
        public static final int mh6=0x7f02003d;
        public static final int mh7=0x7f02003e;
        public static final int mh8=0x7f02003f;
        public static final int mh9=0x7f020040;
        public static final int mha=0x7f020041;
        public static final int mhj=0x7f020042;
        public static final int mhk=0x7f020043;
        public static final int mhq=0x7f020044;
        public static final int more1=0x7f020045;
        public static final int more11=0x7f020046;
        public static final int more12=0x7f020047;
        public static final int more13=0x7f020048;
        public static final int more14=0x7f020049;
        public static final int more2=0x7f02004a;
        public static final int more3=0x7f02004b;
        public static final int more4=0x7f02004c;
        public static final int more5=0x7f02004d;
        public static final int more6=0x7f02004e;
        public static final int more7=0x7f02004f;
        public static final int more8=0x7f020050;
        public static final int more9=0x7f020051;
        public static final int shadow_front=0x7f020052;
        public static final int xxt_logo=0x7f020053;
    }
    public static final class id {
        public static final int aboutscreen_lay=0x7f070000;
        public static final int adView=0x7f070006;
        public static final int appat_score_list=0x7f07001b;
        public static final int gsl_date=0x7f070018;
        public static final int gsl_nickname=0x7f070017;
        public static final int img_about=0x7f070003;
        public static final int img_back=0x7f07000a;
        public static final int img_col1=0x7f07000c;
        public static final int img_col2=0x7f07000d;
        public static final int img_col3=0x7f07000e;
        public static final int img_col4=0x7f07000f;
        public static final int img_col5=0x7f070010;
        public static final int img_col6=0x7f070011;
        public static final int img_draw=0x7f070013;
        public static final int img_exit=0x7f070005;
        public static final int img_hand=0x7f070016;
        public static final int img_more=0x7f070004;
        public static final int img_new=0x7f070001;
        public static final int img_score=0x7f070002;
        public static final int lay_more_game=0x7f070007;
        public static final int lay_top_card=0x7f07000b;
        public static final int ris_country=0x7f070019;
        public static final int ris_score=0x7f07001a;
        public static final int score_lay_bg=0x7f07001c;
        public static final int txt_draw=0x7f070012;
        public static final int txt_hand=0x7f070015;
        public static final int txt_rest=0x7f070014;
        public static final int txt_round=0x7f070009;
        public static final int txt_score=0x7f070008;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int logo=0x7f030001;
        public static final int main=0x7f030002;
        public static final int more=0x7f030003;
        public static final int play=0x7f030004;
        public static final int score=0x7f030005;
        public static final int score_ind=0x7f030006;
    }
    public static final class string {
        public static final int a2=0x7f060006;
        public static final int a3=0x7f060007;
        public static final int a4=0x7f060008;
        public static final int a5=0x7f060009;
        public static final int app_copyright=0x7f060003;
        public static final int app_feedback=0x7f060004;
        public static final int app_info=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int app_support_email=0x7f060005;
        public static final int app_ver=0x7f060001;
        public static final int d1=0x7f06000e;
        public static final int d2=0x7f06000f;
        public static final int d3=0x7f060010;
        public static final int d4=0x7f060011;
        public static final int more0=0x7f060015;
        public static final int more1=0x7f060019;
        public static final int more11=0x7f060016;
        public static final int more12=0x7f060017;
        public static final int more13=0x7f060018;
        public static final int more14=0x7f060022;
        public static final int more2=0x7f06001a;
        public static final int more3=0x7f06001b;
        public static final int more4=0x7f06001c;
        public static final int more5=0x7f06001d;
        public static final int more6=0x7f06001e;
        public static final int more7=0x7f06001f;
        public static final int more8=0x7f060020;
        public static final int more9=0x7f060021;
        public static final int s1=0x7f06000a;
        public static final int s2=0x7f06000b;
        public static final int s3=0x7f06000c;
        public static final int s4=0x7f06000d;
        public static final int s6=0x7f060013;
        public static final int s7=0x7f060014;
        public static final int s8=0x7f060012;
    }
    public static final class styleable {
        /** XmlBinder tag for bind AdView inner parameter value set.
			<p>This should include the following Attributes:</p><table>
           <tr><td>{@link #net_youmi_android_AdView_backgroundColor obnevik.xiaoxiaotu.com:backgroundColor}</td><td>    Custom backgroundColor value. Value can be a color, or resource id.
The use of "android:" prefix is unnecessary, because the namespace is hard-coded. </td></tr>
           <tr><td>{@link #net_youmi_android_AdView_backgroundTransparent obnevik.xiaoxiaotu.com:backgroundTransparent}</td><td>   Whether to use transparent image as AdView background, white in transparent or powerful dark mode </td></tr>
           <tr><td>{@link #net_youmi_android_AdView_textColor obnevik.xiaoxiaotu.com:textColor}</td><td>    Custom textColor value. Value can be a color, or resource id.
The use of "android:" prefix is unnecessary, because the namespace is hard-coded. </td></tr>
           </table>
           @see #net_youmi_android_AdView_backgroundColor
           @see #net_youmi_android_AdView_backgroundTransparent
           @see #net_youmi_android_AdView_textColor
         */
        public static final int[] net_youmi_android_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
		  <p>This symbol is the offset where the {@link obnevik.xiaoxiaotu.com.R.attr#backgroundColor}
		  attribute's value can be found in the {@link #net_youmi_android_AdView} array.
		  <p>Note that this attribute can also include a color
		  value. This is a hexadecimal number in the format "0xAARRGGBB",
		  with additional optional forms "0xRRGGBB", "0xARGB" and "RGB".</p>
		  <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
		  "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
		  "<code>#<i>aarrggbb</i></code>".</p>
         <p>This may also be a reference to a resource (in the form
		  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		  theme attribute (in the form
		  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		  containing a value of this type.</p>
		  <p>This corresponds to the global attribute
		  resource symbol {@link obnevik.xiaoxiaotu.com.R.attr#backgroundColor}.</p>
		  <p>This is a private symbol.</p>
		  @attr name obnevik.xiaoxiaotu.com:backgroundColor
		  @see android.graphics.Color
		*/
        public static final int net_youmi_android_AdView_backgroundColor = 0;

        /**
		  <p>This symbol is the offset where the {@link obnevik.xiaoxiaotu.com.R.attr#backgroundTransparent}
		  attribute's value can be found in the {@link #net_youmi_android_AdView} array.

		  <p>May be a boolean value, either "<code>true</code>" or "<code>false</code>".
         <p>This may also be a reference to a resource (in the form
		  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		  theme attribute (in the form
		  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		  containing a value of this type.</p>
		  <p>This corresponds to the global attribute
		  resource symbol {@link obnevik.xiaoxiaotu.com.R.attr#backgroundTransparent}.</p>
		  <p>This is a private symbol.</p>
		  @attr name obnevik.xiaoxiaotu.com:backgroundTransparent
		*/
        public static final int net_youmi_android_AdView_backgroundTransparent = 2;

        /**
		  <p>This symbol is the offset where the {@link obnevik.xiaoxiaotu.com.R.attr#textColor}
		  attribute's value can be found in the {@link #net_youmi_android_AdView} array.
		  <p>Note that this attribute can also include a color
		  value. This is a hexadecimal number in the format "0xAARRGGBB",
		  with additional optional forms "0xRRGGBB", "0xARGB" and "RGB".</p>
		  <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
		  "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
		  "<code>#<i>aarrggbb</i></code>".</p>
         <p>This may also be a reference to a resource (in the form
		  "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
		  theme attribute (in the form
		  "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
		  containing a value of this type.</p>
		  <p>This corresponds to the global attribute
		  resource symbol {@link obnevik.xiaoxiaotu.com.R.attr#textColor}.</p>
		  <p>This is a private symbol.</p>
		  @attr name obnevik.xiaoxiaotu.com:textColor
		  @see android.graphics.Color
		*/
        public static final int net_youmi_android_AdView_textColor = 1;
    }
}
