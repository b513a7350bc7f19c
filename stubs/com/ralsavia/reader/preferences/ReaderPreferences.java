// Stand-in for the reader SDK's preferences (outside code, not in this project); the app calls
// nothing on it.
package com.ralsavia.reader.preferences;

public class ReaderPreferences {
}
