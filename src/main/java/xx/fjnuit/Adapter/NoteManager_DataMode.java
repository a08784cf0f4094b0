/*
 * Holds one note record (ids, title, content and owning user) with plain getters and setters, plus
 * a field-by-field comparison for matching notes.
 */
package xx.fjnuit.Adapter;

public class NoteManager_DataMode {
		// 笔记id
		int Note_id;
		// 特殊曲目id
		int SpecialType_id;
		// 乐曲id
		int Music_id;
		// 笔记标题
		String NoteTitle;
		// 笔记内容
		String NoteContent;
		// 用户id
		String User_id;

		public int getNote_id() {
			return Note_id;
		}

		public void setNote_id(int note_id) {
			Note_id = note_id;
		}

		public int getSpecialType_id() {
			return SpecialType_id;
		}

		public void setSpecialType_id(int specialType_id) {
			SpecialType_id = specialType_id;
		}

		public int getMusic_id() {
			return Music_id;
		}

		public void setMusic_id(int music_id) {
			Music_id = music_id;
		}

		public String getNoteTitle() {
			return NoteTitle;
		}

		public void setNoteTitle(String noteTitle) {
			NoteTitle = noteTitle;
		}

		public String getNoteContent() {
			return NoteContent;
		}

		public void setNoteContent(String noteContent) {
			NoteContent = noteContent;
		}

		public String getUser_id() {
			return User_id;
		}

		public void setUser_id(String user_id) {
			User_id = user_id;
		}

		/**
		 * Compares every field except Note_id, so two notes with different ids but identical
		 * content match. It overloads rather than overrides Object.equals, so collections and
		 * Objects.equals never call it. NoteTitle, NoteContent and User_id on this object must be
		 * non-null, because their equals is called directly.
		 */
		public boolean equals(NoteManager_DataMode notemangerdata) {

			return SpecialType_id == notemangerdata.getSpecialType_id()
					&& Music_id == notemangerdata.getMusic_id()
					&& NoteTitle.equals(notemangerdata.getNoteTitle())
					&& NoteContent.equals(notemangerdata.getNoteContent())
					&& User_id.equals(notemangerdata.getUser_id());
		}
	}
