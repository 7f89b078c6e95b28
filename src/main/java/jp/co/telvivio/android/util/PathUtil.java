package jp.co.telvivio.android.util;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class PathUtil {
	
	private static final char SEPARATE_DIRECTORY = '/';
	private static final char STR_EXTENSION = '.';
	private static final String FILE_URL = "file://";
	
	/**
	 * Returns the text after the last '.' in the whole string, not just the last segment, so
	 * 'a.b/c' gives 'b/c'; a name with no dot comes back whole, and null gives null.
	 */
	public static String getSuffix(String fileName) {
        String suffix;

        if (fileName == null) {
            suffix = null;
        } else {
            int point = fileName.lastIndexOf('.');
            if (point != -1) {
                suffix = fileName.substring(point + 1);
            } else {
                suffix = fileName;
            }
        }

        return suffix;
    }

	public static boolean isDirectory(String filePath) {
		
		boolean directory = false;
		
		if (filePath == null) {
			directory = false;
		}
		else
		{
			try {
				File fc = new File(removeFileURL(filePath));
				directory = fc.isDirectory();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		
		return directory;	
	}
	
	public static String removeFileSpec(String filePath) {
		
		String newFile = filePath;
		
        if (filePath == null) {
            throw new NullPointerException();
        }
		
		try {
			
			File fc = new File(removeFileURL(filePath));
			newFile = fc.getPath();
			if (filePath.indexOf(FILE_URL) == 0) {
				newFile = addFileURL(newFile);
			}
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		return newFile;
	}
	
    /**
     * For 'dir/name.txt' the last '/' is at 3 and the last '.' at 8, past it, giving 'dir/name';
     * for 'a.b/c' the dot lies before the slash, so the string comes back whole. Empty input gives
     * '' and a leading '.' returns the input unchanged.
     */
    public static String removeSuffix(String filePath) {

        int posLastDirectory;
        int posParentDirectory;
        int posExtension;
        int backPos;
        String tmpString;        
        
        backPos = filePath.length();

        if (filePath.length() == 0)
            tmpString = "";
        else if (filePath.charAt(0) == STR_EXTENSION)
            tmpString = filePath;
        else {
            posLastDirectory = filePath.lastIndexOf(SEPARATE_DIRECTORY);
            // A trailing '/' is left out of the search and the result, so 'dir/' gives 'dir'.
            if (filePath.length() > 1)
                if ((filePath.length() - 1) == posLastDirectory)
                    backPos--;

            if ((posParentDirectory = filePath.lastIndexOf(SEPARATE_DIRECTORY, backPos)) == -1)
                posParentDirectory = 0;

            if (((posExtension = filePath.lastIndexOf(STR_EXTENSION,
                    backPos)) != -1)
                    && (posExtension >= posParentDirectory))

                // file has suffix
                tmpString = filePath.substring(0, posExtension);
            else
                tmpString = filePath.substring(0, backPos);
        }

        return tmpString;
    }
	
	public static String findFileName(String filePath) {
		
		String newFile = filePath;
		
        if (filePath == null) {
            throw new NullPointerException();
        }
		
		try {
			
			File fc = new File(fileURL(filePath));
			// For a path ending in '/' that File reports as a directory, the text between the last
			// two slashes is returned, and with no earlier slash the input comes back unchanged;
			// otherwise File.getName() gives the last segment.
			if (fc.isDirectory() && filePath.length() > 0
					&& filePath.lastIndexOf(SEPARATE_DIRECTORY) == (filePath.length() - 1)) {
				// directory has '/' in end postion, remove '/'
				if (filePath.charAt(filePath.length() - 1) == SEPARATE_DIRECTORY) {
					int slash = filePath.lastIndexOf(SEPARATE_DIRECTORY, filePath.length() - 2);
					if (slash != -1) {
						newFile = filePath.substring(slash + 1, filePath.length() - 1);
					}
				}
			} else {
				newFile = fc.getName();
			}
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		return newFile;
	}
	

	public static boolean isFileExists(String filePath) {
		
		boolean exists = false;
		
		if (filePath == null) {
			exists = false;
		}
		else
		{
			try {
				File fc = new File(filePath);
				exists = fc.exists();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		
		return exists;	
	}
	
	
	public static String addFileURL(String path) {
		String str;
		
		if (path.indexOf(FILE_URL) != 0) {
			
			if (path.charAt(0) == '/') {
				str = FILE_URL + path;
			}
			else {
				str = FILE_URL + "/" + path;	
			}
			
		} else {
			str = path;
		}
		
		return str;
	}
	
	public static String removeFileURL(String path) {
		String str;
		
		if( path.indexOf(FILE_URL) == 0 ){
			
			str = path.substring(FILE_URL.length(), path.length());
			
		} else {
			str = path;
		}
		
		return str;
	}
	
	public static String fileURL(String filePath) {
		return addFileURL(filePath);
	}

	public static String decodeURL(String url) throws UnsupportedEncodingException {
		 
		int length = url.length();
		// Each character yields at most one byte, so the string's length is always enough.
		byte[] bytes = new byte[length];
		int pos = 0;
		
		for( int index = 0; index < length; index++ ){
			// 'a%2Fb' yields the bytes a, 0x2F, b and so 'a/b'. A '%' with fewer than two
			// characters after it throws StringIndexOutOfBoundsException, and non-hex digits throw
			// NumberFormatException.
			if(url.charAt(index) == '%'){
				//２文字ずつ文字コードと見なして処理する。
				bytes[pos++] = (byte)Integer.parseInt(url.substring(++index, index + 2), 16);
				index++;
				
			}else{
				// Characters outside escapes keep only their low 8 bits, so they are expected to
				// be ASCII.
				bytes[pos++] = (byte)url.charAt(index);
			}
		}
		
		return new String(bytes, 0, pos, "UTF-8");
	}
	
	public static String encodeURL(String str) throws UnsupportedEncodingException {
		
		byte[] bytes = str.getBytes("UTF-8");
		int length = bytes.length;
		// A byte becomes at most three characters (%XX), so three per byte always fits.
		char[] buf = new char[length * 3];
		int pos = 0;
		
		for( int index = 0; index < length; index++ ){
			// Bytes of multibyte UTF-8 sequences are negative, match none of these ranges or the
			// listed punctuation, and so are always escaped.
			if(bytes[index] >= 'a' && bytes[index] <= 'z' ||
		       bytes[index] >= 'A' && bytes[index] <= 'Z' ||
		       bytes[index] >= '0' && bytes[index] <= '9' ||
		       "=,+;.'-@&/$_()!~*:".indexOf(bytes[index]) >= 0
			){
				buf[pos++] = (char)bytes[index];
				
			}else{
				buf[pos++] = '%';
				// The byte is sign-extended to int before >>>, but masking with 0xf keeps just its
				// high nibble; digits come out lowercase, so a space gives '%20' and 0xE3 gives
				// '%e3'.
				buf[pos++] = Integer.toHexString(0xf & (bytes[index] >>> 4)).charAt(0);
				buf[pos++] = Integer.toHexString(0xf & bytes[index]).charAt(0);
			}
		}
		
		return new String(buf, 0, pos);
	}
}
