/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * Each named record store is a file in the app's private storage, written on every change.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.midlet.MIDlet;

public class RecordStore {

	private final File file;
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	/** Returns null when the store doesn't exist and createIfNecessary is false. */
	public static RecordStore openRecordStore(String name, boolean createIfNecessary) {
		RecordStore store = new RecordStore(new File(MIDlet.getInstance().getFilesDir(), "rms_" + name));
		if (store.file.exists()) {
			store.load();
		} else if (createIfNecessary) {
			store.save();
		} else {
			// MIDP throws RecordStoreNotFoundException here rather than returning null.
			return null;
		}
		return store;
	}

	/** Adds a record under the next id: 1, 2, ... */
	public int addRecord(byte[] data, int offset, int numBytes) {
		int id = records.isEmpty() ? 1 : records.lastKey() + 1;
		records.put(id, Arrays.copyOfRange(data, offset, offset + numBytes));
		save();
		return id;
	}

	/** Replaces the data of a record that addRecord made; an id that isn't there throws. */
	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) {
		if (!records.containsKey(recordId)) {
			// MIDP throws InvalidRecordIDException instead.
			throw new IllegalArgumentException("no record " + recordId);
		}
		records.put(recordId, Arrays.copyOfRange(newData, offset, offset + numBytes));
		save();
	}

	public int getNumRecords() {
		return records.size();
	}

	/** The record's bytes, or null when there is no such record. */
	public byte[] getRecord(int recordId) {
		byte[] data = records.get(recordId);
		// MIDP throws InvalidRecordIDException for a missing id rather than returning null.
		return data == null ? null : data.clone();
	}

	/**
	 * Does nothing, so the store stays usable, whereas MIDP closes it once every open is matched
	 * and later calls throw RecordStoreNotOpenException.
	 */
	public void closeRecordStore() {
	}

	private void load() {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			for (int count = in.readInt(); count > 0; count--) {
				int id = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				records.put(id, data);
			}
		} catch (IOException e) {
			throw new IllegalStateException("can't read " + file, e);
		}
	}

	private void save() {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> record : records.entrySet()) {
				out.writeInt(record.getKey());
				out.writeInt(record.getValue().length);
				out.write(record.getValue());
			}
		} catch (IOException e) {
			throw new IllegalStateException("can't write " + file, e);
		}
	}
}
