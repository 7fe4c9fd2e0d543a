package ru.noties.jlatexmath.android;

public final class R {

    private R() {}

    public static final class attr {

        private attr() {}

        public static final int jlmv_alignHorizontal = 0x7f0402e8;

        public static final int jlmv_alignVertical = 0x7f0402e9;

        public static final int jlmv_background = 0x7f0402ea;

        public static final int jlmv_latex = 0x7f0402eb;

        public static final int jlmv_textColor = 0x7f0402ec;

        public static final int jlmv_textSize = 0x7f0402ed;
    }

    public static final class id {

        private id() {}

        public static final int center = 0x7f0a00f0;

        public static final int end = 0x7f0a0191;

        public static final int start = 0x7f0a077a;
    }

    public static final class styleable {

        private styleable() {}

        public static final int[] JLatexMathView = new int[] {
                0x7f0402e8,
                0x7f0402e9,
                0x7f0402ea,
                0x7f0402eb,
                0x7f0402ec,
                0x7f0402ed
        };

        public static final int JLatexMathView_jlmv_alignHorizontal = 0;

        public static final int JLatexMathView_jlmv_alignVertical = 1;

        public static final int JLatexMathView_jlmv_background = 2;

        public static final int JLatexMathView_jlmv_latex = 3;

        public static final int JLatexMathView_jlmv_textColor = 4;

        public static final int JLatexMathView_jlmv_textSize = 5;
    }
}
