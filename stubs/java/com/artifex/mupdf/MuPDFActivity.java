package com.artifex.mupdf;

import cx.hell.android.pdfview.OpenFileActivity;

/**
 * Stand-in for the MuPDF sample viewer activity (com.artifex.mupdf.MuPDFActivity), which is not
 * served by any registry: like the APV stand-in it opens the PDF named by the intent's data (the
 * bookshelf passes Uri.parse(absolute path)) and shows its name and page count.
 */
public class MuPDFActivity extends OpenFileActivity {
}
