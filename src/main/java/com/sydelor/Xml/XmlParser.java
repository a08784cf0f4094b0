/*
 * Reads and writes a small track list in XML with Android's pull parser and serializer. Each music
 * element holds a name string and an integer max, converted to and from XMLMusicModel. Both
 * methods use the same element names, so a list written by createInstructionXml can be read back
 * by parseDateSource. The parser does not check the root element's name.
 */
package com.sydelor.Xml;

import android.util.Xml;

import com.sydelor.Xml.Model.XMLMusicModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlParser {
	/** 解析xml数据源 */
	public static List<XMLMusicModel> parseDateSource(InputStream inStream) throws XmlPullParserException, IOException {
		// The list is created at START_DOCUMENT, the first event a pull parser reports. A stream
		// with no music elements therefore yields an empty list.
		List<XMLMusicModel> instructionsList = null;
		XMLMusicModel instructions = null;
			XmlPullParser parser = Xml.newPullParser();// XmlPullParser解析器
			parser.setInput(inStream, "utf-8");// 设置输入流 并指明编码方式
			int eventType = parser.getEventType();// 解析的事件类型
			// 没有到文档末尾就一直解析
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					instructionsList = new ArrayList<XMLMusicModel>();
					break;
				case XmlPullParser.START_TAG:
					if (parser.getName().equals("music")) {
						instructions = new XMLMusicModel();
					}
					// name and max are read only between a music start tag and its end tag, so
					// those tags elsewhere are ignored. nextText consumes both the text and the
					// closing tag.
					if (instructions != null) {
						if (parser.getName().equals("name")) {
							instructions.setName(parser.nextText());
						} else if (parser.getName().equals("max")) {
							// A non-numeric max throws NumberFormatException out of the method.
							instructions.setMax(Integer.parseInt(parser.nextText()));
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("music")) {
						instructionsList.add(instructions);
						instructions = null;
					}
					break;
				default:
					break;
				}
				eventType = parser.next();
			}

		return instructionsList;// 返回曲目信息列表

	}
	
	/**xml文件创建*/
	public static void createInstructionXml(OutputStream os,List<XMLMusicModel> instructionsList) throws IllegalArgumentException,IllegalStateException, IOException{
		 // Writes the list in order under a qupu root, adding newlines and tabs as text for
		 // indentation. It then flushes and closes os, so the caller cannot write to that stream
		 // afterwards.
		 XmlSerializer serializer = Xml.newSerializer();  
		 serializer.setOutput(os, "UTF-8");
		 serializer.startDocument("UTF-8", true);
		 serializer.text("\n");
		 
		 serializer.startTag(null, "qupu");
		 
		 for (XMLMusicModel instructions : instructionsList) {
			 serializer.text("\n\t");
		serializer.startTag(null, "music");

		      serializer.text("\n\t\t");
		      serializer.startTag(null, "name");
		      serializer.text(instructions.getName());
		      serializer.endTag(null,"name");
		      
		      serializer.text("\n\t\t");
		      serializer.startTag(null, "max");//用法和上面相同
		      serializer.text(instructions.getMax()+"");
		   serializer.endTag(null,"max");
		serializer.text("\n\t");
		    serializer.endTag(null,"music");
		    }
		 serializer.text("\n");
		 serializer.endTag(null, "qupu");
		 serializer.endDocument();
		 os.flush();
		 os.close();  
		 }
}
