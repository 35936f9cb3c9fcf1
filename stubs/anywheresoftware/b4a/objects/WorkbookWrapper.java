// Stand-in for the Basic4Android jExcel library's WorkbookWrapper: writes .xls workbooks with jxl.
package anywheresoftware.b4a.objects;

import java.io.IOException;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WorkbookWrapper {
	public static class WritableWorkbookWrapper extends AbsObjectWrapper<WritableWorkbook> {
		public void Initialize(String dir, String file) throws IOException {
			setObject(Workbook.createWorkbook(new java.io.File(dir, file)));
		}

		public WritableSheetWrapper AddSheet(String name, int index) {
			WritableSheetWrapper s = new WritableSheetWrapper();
			s.setObject(getObject().createSheet(name, index));
			return s;
		}

		public void Write() throws IOException {
			getObject().write();
		}

		public void Close() throws IOException, WriteException {
			getObject().close();
		}
	}

	public static class WritableSheetWrapper extends AbsObjectWrapper<WritableSheet> {
		public void AddCell(WritableCell cell) throws WriteException {
			getObject().addCell(cell);
		}

		public void SetColumnWidth(int column, int width) {
			getObject().setColumnView(column, width);
		}
	}

	public static class WritableCellWrapper extends AbsObjectWrapper<WritableCell> {
		public void InitializeText(int column, int row, String text) {
			setObject(new Label(column, row, text));
		}

		public void SetCellFormat(WritableCellFormatWrapper format) {
			getObject().setCellFormat(format.getObject());
		}
	}

	public static class WritableCellFormatWrapper extends AbsObjectWrapper<WritableCellFormat> {
		public static final WritableFont.FontName FONT_ARIAL = WritableFont.ARIAL;
		public static final Colour COLOR_BLACK = Colour.BLACK, COLOR_BLUE = Colour.BLUE, COLOR_GREY_25_PERCENT = Colour.GREY_25_PERCENT;
		public static final Border BORDER_ALL = Border.ALL, BORDER_BOTTOM = Border.BOTTOM;
		public static final BorderLineStyle BORDER_STYLE_MEDIUM = BorderLineStyle.MEDIUM, BORDER_STYLE_THICK = BorderLineStyle.THICK;
		public static final Alignment HALIGN_CENTRE = Alignment.CENTRE;
		public static final VerticalAlignment VALIGN_CENTRE = VerticalAlignment.CENTRE;

		public void Initialize2(WritableFont.FontName font, int size, boolean bold, boolean italic, boolean underline, Colour color) throws WriteException {
			setObject(new WritableCellFormat(new WritableFont(font, size, bold ? WritableFont.BOLD : WritableFont.NO_BOLD, italic,
					underline ? UnderlineStyle.SINGLE : UnderlineStyle.NO_UNDERLINE, color)));
		}

		public void setHorizontalAlignment(Alignment value) throws WriteException {
			getObject().setAlignment(value);
		}

		public void setVertivalAlignment(VerticalAlignment value) throws WriteException {
			getObject().setVerticalAlignment(value);
		}

		public void setBackgroundColor(Colour value) throws WriteException {
			getObject().setBackground(value);
		}

		public void SetBorder(Border border, BorderLineStyle style, Colour color) throws WriteException {
			getObject().setBorder(border, style, color);
		}
	}
}
