package io.branch.referral;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int a = 2130903097;
        public static final int A = 2130904374;
        public static final int b = 2130903210;
        public static final int c = 2130903282;
        public static final int d = 2130903333;
        public static final int e = 2130903376;
        public static final int f = 2130903597;
        public static final int g = 2130903599;
        public static final int h = 2130903600;
        public static final int i = 2130903601;
        public static final int j = 2130903602;
        public static final int k = 2130903603;
        public static final int l = 2130903604;
        public static final int m = 2130903606;
        public static final int n = 2130903607;
        public static final int o = 2130903608;
        public static final int p = 2130903661;
        public static final int q = 2130903662;
        public static final int r = 2130903749;
        public static final int s = 2130903765;
        public static final int t = 2130903766;
        public static final int u = 2130903767;
        public static final int v = 2130903816;
        public static final int w = 2130903829;
        public static final int x = 2130903830;
        public static final int y = 2130904134;
        public static final int z = 2130904203;
    }

    public static final class bool {
        private bool() {}

        public static final int a = 2130968576;
    }

    public static final class color {
        private color() {}

        public static final int a = 2131034194;
        public static final int b = 2131034195;
        public static final int c = 2131034196;
        public static final int d = 2131034197;
        public static final int e = 2131034198;
        public static final int f = 2131034199;
        public static final int g = 2131034200;
        public static final int h = 2131034201;
        public static final int i = 2131034202;
        public static final int j = 2131034203;
        public static final int k = 2131034204;
        public static final int l = 2131034427;
        public static final int m = 2131034429;
        public static final int n = 2131034430;
        public static final int o = 2131034445;
        public static final int p = 2131034451;
        public static final int q = 2131034453;
        public static final int r = 2131034454;
    }

    public static final class dimen {
        private dimen() {}

        public static final int a = 2131099781;
        public static final int b = 2131099782;
        public static final int c = 2131099783;
        public static final int d = 2131099784;
        public static final int e = 2131099785;
        public static final int f = 2131099786;
        public static final int g = 2131099787;
        public static final int h = 2131100139;
        public static final int i = 2131100140;
        public static final int j = 2131100141;
        public static final int k = 2131100142;
        public static final int l = 2131100143;
        public static final int m = 2131100145;
        public static final int n = 2131100146;
        public static final int o = 2131100147;
        public static final int p = 2131100148;
        public static final int q = 2131100149;
        public static final int r = 2131100150;
        public static final int s = 2131100151;
        public static final int t = 2131100152;
        public static final int u = 2131100153;
        public static final int v = 2131100154;
    }

    public static final class drawable {
        private drawable() {}

        public static final int A = 2131165847;
        public static final int B = 2131165848;
        public static final int C = 2131165849;
        public static final int D = 2131165850;
        public static final int E = 2131165851;
        public static final int F = 2131165852;
        public static final int G = 2131165853;
        public static final int a = 2131165353;
        public static final int b = 2131165354;
        public static final int c = 2131165355;
        public static final int d = 2131165356;
        public static final int e = 2131165357;
        public static final int f = 2131165358;
        public static final int g = 2131165359;
        public static final int h = 2131165360;
        public static final int i = 2131165361;
        public static final int j = 2131165362;
        public static final int k = 2131165363;
        public static final int l = 2131165364;
        public static final int m = 2131165365;
        public static final int n = 2131165366;
        public static final int o = 2131165367;
        public static final int p = 2131165368;
        public static final int q = 2131165369;
        public static final int r = 2131165370;
        public static final int s = 2131165371;
        public static final int t = 2131165655;
        public static final int u = 2131165656;
        public static final int v = 2131165842;
        public static final int w = 2131165843;
        public static final int x = 2131165844;
        public static final int y = 2131165845;
        public static final int z = 2131165846;
    }

    public static final class id {
        private id() {}

        public static final int a = 2131296327;
        public static final int A = 2131296893;
        public static final int B = 2131296894;
        public static final int C = 2131296947;
        public static final int D = 2131297059;
        public static final int E = 2131297061;
        public static final int F = 2131297063;
        public static final int G = 2131297064;
        public static final int H = 2131297065;
        public static final int I = 2131297213;
        public static final int J = 2131297216;
        public static final int K = 2131297217;
        public static final int L = 2131297361;
        public static final int M = 2131297363;
        public static final int N = 2131297372;
        public static final int O = 2131297422;
        public static final int P = 2131297423;
        public static final int Q = 2131297424;
        public static final int R = 2131297432;
        public static final int S = 2131297433;
        public static final int T = 2131297452;
        public static final int U = 2131297453;
        public static final int V = 2131297458;
        public static final int W = 2131297570;
        public static final int b = 2131296342;
        public static final int c = 2131296345;
        public static final int d = 2131296349;
        public static final int e = 2131296356;
        public static final int f = 2131296361;
        public static final int g = 2131296398;
        public static final int h = 2131296399;
        public static final int i = 2131296419;
        public static final int j = 2131296424;
        public static final int k = 2131296449;
        public static final int l = 2131296460;
        public static final int m = 2131296490;
        public static final int n = 2131296519;
        public static final int o = 2131296582;
        public static final int p = 2131296663;
        public static final int q = 2131296665;
        public static final int r = 2131296667;
        public static final int s = 2131296731;
        public static final int t = 2131296821;
        public static final int u = 2131296822;
        public static final int v = 2131296823;
        public static final int w = 2131296837;
        public static final int x = 2131296857;
        public static final int y = 2131296887;
        public static final int z = 2131296891;
    }

    public static final class integer {
        private integer() {}

        public static final int a = 2131361796;
        public static final int b = 2131361800;
        public static final int c = 2131361820;
    }

    public static final class layout {
        private layout() {}

        public static final int a = 2131493076;
        public static final int b = 2131493077;
        public static final int c = 2131493079;
        public static final int d = 2131493080;
        public static final int e = 2131493081;
        public static final int f = 2131493082;
        public static final int g = 2131493083;
        public static final int h = 2131493084;
        public static final int i = 2131493085;
        public static final int j = 2131493086;
        public static final int k = 2131493087;
        public static final int l = 2131493088;
        public static final int m = 2131493089;
        public static final int n = 2131493090;
        public static final int o = 2131493091;
    }

    public static final class string {
        private string() {}

        public static final int a = 2131820649;
        public static final int b = 2131820650;
        public static final int c = 2131820651;
        public static final int d = 2131820652;
        public static final int e = 2131820653;
        public static final int f = 2131820654;
        public static final int g = 2131820655;
        public static final int h = 2131820656;
        public static final int i = 2131820657;
        public static final int j = 2131820658;
        public static final int k = 2131820659;
        public static final int l = 2131820660;
        public static final int m = 2131820661;
        public static final int n = 2131820662;
        public static final int o = 2131820663;
        public static final int p = 2131820664;
        public static final int q = 2131820665;
        public static final int r = 2131820666;
        public static final int s = 2131821049;
    }

    public static final class style {
        private style() {}

        public static final int a = 2131886492;
        public static final int b = 2131886493;
        public static final int c = 2131886494;
        public static final int d = 2131886495;
        public static final int e = 2131886496;
        public static final int f = 2131886497;
        public static final int g = 2131886498;
        public static final int h = 2131886499;
        public static final int i = 2131886500;
        public static final int j = 2131886501;
        public static final int k = 2131886734;
        public static final int l = 2131886735;
        public static final int m = 2131886866;
    }

    public static final class styleable {
        private styleable() {}

        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
        public static final int D = 3;
        public static final int E = 4;
        public static final int F = 5;
        public static final int G = 6;
        public static final int H = 7;
        public static final int I = 8;
        public static final int J = 9;
        public static final int L = 0;
        public static final int M = 1;
        public static final int N = 2;
        public static final int O = 3;
        public static final int P = 4;
        public static final int Q = 5;
        public static final int R = 6;
        public static final int S = 7;
        public static final int T = 8;
        public static final int U = 9;
        public static final int V = 10;
        public static final int W = 11;
        public static final int Y = 0;
        public static final int Z = 1;
        public static final int b = 0;
        public static final int b0 = 0;
        public static final int c = 1;
        public static final int c0 = 1;
        public static final int d = 2;
        public static final int d0 = 2;
        public static final int e = 3;
        public static final int f = 4;
        public static final int f0 = 0;
        public static final int g0 = 1;
        public static final int h = 0;
        public static final int h0 = 2;
        public static final int i = 1;
        public static final int k = 0;
        public static final int l = 1;
        public static final int m = 2;
        public static final int n = 3;
        public static final int o = 4;
        public static final int p = 5;
        public static final int q = 6;
        public static final int s = 0;
        public static final int t = 1;
        public static final int u = 2;
        public static final int v = 3;
        public static final int w = 4;
        public static final int x = 5;
        public static final int y = 6;
        public static final int[] a = {16843173, 16843551, 16844359, 2130903097, 2130903750};
        public static final int[] g = {2130903749, 2130904203};
        public static final int[] j = {16842931, 2130903765, 2130903766, 2130903767, 2130903816, 2130903829, 2130903830};
        public static final int[] r = {2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605};
        public static final int[] K = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] X = {16843173, 16844052};
        public static final int[] a0 = {2130903282, 2130903661, 2130903662};
        public static final int[] e0 = {2130903210, 2130903333, 2130904134};
        public static final int[] z = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903597, 2130903606, 2130903607, 2130903608, 2130904374};
    }
}
