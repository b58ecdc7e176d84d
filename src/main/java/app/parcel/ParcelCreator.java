/*
 * Decodes parcel data into one of twenty-five record classes, choosing the class by the type code
 * fixed when the creator is built. Every branch follows the same pattern. It reads a header whose
 * result bounds the object and loops over tagged fields until the parcel position reaches that
 * bound. Each known field id is routed to the matching ParcelReader call, and any other id is
 * skipped. The branch then calls finishObject and passes the collected values to the record's
 * constructor. newArray uses the same type code to pick the array element class, so both methods
 * must agree for each code.
 */
package app.parcel;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import parcelutil.ParcelReader;

import java.util.ArrayList;

/**
 * A single class serves many record types: each record class holds its own instance, constructed
 * with a distinct code, as its CREATOR. The instance keeps no mutable state, so one instance can
 * decode any number of parcels.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Chooses both the decoding branch and the array type. Codes 0 to 24 have their own branches.
     * Any other value, negative or larger, falls through to the EmptyLists decoding and EmptyLists
     * arrays.
     */
    public final int type;

    public ParcelCreator(int i2) {
        this.type = i2;
    }

    /**
     * Each branch returns from inside the switch. A field id that never appears leaves its local
     * at 0, false or null, and the constructor receives that default. If an id appears twice, the
     * later value overwrites the earlier one, because each read simply reassigns the local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int field;
        int readHeader;
        switch (type) {
            case 0:
                // The loop condition treats this return value as the end position of the object's
                // data. Every field read or skipped must advance the parcel position, or the loop
                // would never reach it.
                readHeader = ParcelReader.readHeader(parcel);
                Object on = null;
                int devices = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    // Casting the tag to char keeps only its low 16 bits, so those bits alone
                    // select the field. They match the ids the writers pass to
                    // ParcelWriter.writeHeader and writeString, such as 2 and 3 in CodeLabel.
                    switch ((char) tag) {
                        case 2:devices = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:on = ParcelReader.readParcelable(parcel, tag, AdbDevice.CREATOR);
                            break;
                        // Skipping unknown ids keeps the read position aligned with the next tag.
                        // Data that carries extra fields therefore still decodes, and the extra
                        // fields are ignored.
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                // finishObject gets the same end position once the loop has stopped. It runs
                // before the record is built, so any check it makes happens before a constructor
                // sees the values.
                ParcelReader.finishObject(readHeader, parcel);
                // The nested device is decoded by AdbDevice.CREATOR. It stays null when field 3 is
                // absent, and the cast then passes null through to Message2.
                return new Message2(devices, (AdbDevice) on);
            case 1:
                readHeader = ParcelReader.readHeader(parcel);
                Object codeLabel = null;
                int any = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:any = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:codeLabel = ParcelReader.readString(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // Worked trace against CodeLabel.writeToParcel. The writer emits field 2 holding
                // the int code and field 3 holding the label. Here field 2 lands in any and field
                // 3 in codeLabel, giving new CodeLabel(code, label).
                return new app.parcel.CodeLabel(any, (String) codeLabel);
            case 2:
                readHeader = ParcelReader.readHeader(parcel);
                Object byteArray = null;
                int offset = 0;
                int length = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:offset = ParcelReader.readInt(tag, parcel);
                            break;
                        case 2:length = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:byteArray = ParcelReader.readByteArray(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The field ids run offset = 1, length = 2, bytes = 3, but the constructor takes
                // (bytes, offset, length). ByteRange.writeToParcel writes the same ids, so a round
                // trip preserves all three values. An absent array field yields a null data array
                // with whatever offset and length were read.
                return new app.parcel.ByteRange((byte[]) byteArray, offset, length);
            case 3:
                readHeader = ParcelReader.readHeader(parcel);
                int visible = 0;
                boolean on2 = false;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:visible = ParcelReader.readInt(tag, parcel);
                            break;
                        case 2:on2 = ParcelReader.readBoolean(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // Field 2 is decoded with readBoolean. CountFlag.writeToParcel writes that field
                // as an int of 1 or 0 with size 4.
                return new app.parcel.CountFlag(visible, on2);
            case 4:
                readHeader = ParcelReader.readHeader(parcel);
                int overRecorded = 0;
                Object next = null;
                int minimumWidth = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:next = ParcelReader.readString(tag, parcel);
                            break;
                        case 2:minimumWidth = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:overRecorded = ParcelReader.readInt(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The constructor order is the string from field 1, then the ints from field 2 and
                // field 3. The declaration order of the locals does not matter.
                return new app.parcel.LabelStyle((String) next, minimumWidth, overRecorded);
            case 5:
                readHeader = ParcelReader.readHeader(parcel);
                IBinder binder = null;
                Object posterUrl = null;
                String serverName = null;
                Object intentFilterArr = null;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:binder = ParcelReader.readBinder(tag, parcel);
                            break;
                        case 3:intentFilterArr = ParcelReader.readTypedArray(parcel, tag, IntentFilter.CREATOR);
                            break;
                        case 4:serverName = ParcelReader.readString(tag, parcel);
                            break;
                        case 5:posterUrl = ParcelReader.readString(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The binder in field 2 comes from readBinder, and field 3 is an IntentFilter
                // array built with the platform IntentFilter.CREATOR. Fields 4 and 5 are two
                // separate strings. Swapping their ids would silently swap the constructor's third
                // and fourth arguments.
                return new IntentBinding(binder, (IntentFilter[]) intentFilterArr, serverName, (String) posterUrl);
            case 6:
                readHeader = ParcelReader.readHeader(parcel);
                Object mimeType = null;
                int value = 0;
                Object postParams = null;
                Object templete = null;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:value = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:mimeType = ParcelReader.readString(tag, parcel);
                            break;
                        case 4:postParams = ParcelReader.readByteArray(tag, parcel);
                            break;
                        case 5:templete = ParcelReader.readString(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The constructor takes the string from field 5 before the byte array from field
                // 4, so the argument order does not follow the id order.
                return new app.parcel.AbstractWriter(value, (String) mimeType, (String) templete, (byte[]) postParams);
            case 7:
                readHeader = ParcelReader.readHeader(parcel);
                Object message = null;
                Object appId = null;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:appId = ParcelReader.readString(tag, parcel);
                            break;
                        // Field 2 is a nested DataHolder decoded by its own CREATOR. Field 1 is
                        // the string that becomes the constructor's first argument.
                        case 2:message = ParcelReader.readParcelable(parcel, tag, DataHolder.CREATOR);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                return new DataBundle((String) appId, (DataHolder) message);
            case 8:
                readHeader = ParcelReader.readHeader(parcel);
                Object creator = null;
                Object deviceId = null;
                int number = 0;
                boolean isAdbEnabled = false;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:creator = ParcelReader.readString(tag, parcel);
                            break;
                        case 3:deviceId = ParcelReader.readString(tag, parcel);
                            break;
                        case 4:number = ParcelReader.readInt(tag, parcel);
                            break;
                        case 5:isAdbEnabled = ParcelReader.readBoolean(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The int from field 4 comes first in the constructor, followed by the strings
                // from fields 2 and 3, then the boolean from field 5.
                return new app.parcel.AdbDevice(number, (String) creator, (String) deviceId, isAdbEnabled);
            case 9:
                readHeader = ParcelReader.readHeader(parcel);
                Object streamStatus = null;
                int batchCount = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:batchCount = ParcelReader.readInt(tag, parcel);
                            break;
                        // Field 3 is a nested ItemRecord decoded by ItemRecord.CREATOR and passed
                        // to ResultBatch along with the int from field 2.
                        case 3:streamStatus = ParcelReader.readParcelable(parcel, tag, ItemRecord.CREATOR);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                return new app.parcel.ResultBatch(batchCount, (ItemRecord) streamStatus);
            case 10:
                readHeader = ParcelReader.readHeader(parcel);
                Object endpointDevice = null;
                Object finishTime = null;
                long startTime = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:finishTime = ParcelReader.readString(tag, parcel);
                            break;
                        case 3:endpointDevice = ParcelReader.readString(tag, parcel);
                            break;
                        case 4:startTime = ParcelReader.readLong(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The order is remapped. The string from field 2 goes first, the long from field 4
                // second, and the string from field 3 last.
                return new app.parcel.TimedLabel((String) finishTime, startTime, (String) endpointDevice);
            case 11:
                readHeader = ParcelReader.readHeader(parcel);
                Object subDir = null;
                int childIdx = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:childIdx = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:subDir = ParcelReader.readString(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // Field 2 supplies the int and field 3 the string. Any other id is skipped.
                return new app.parcel.NamedCount(childIdx, (String) subDir);
            case 12:
                readHeader = ParcelReader.readHeader(parcel);
                Object event = null;
                int result = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char)tag) {
                        case 2:
                            result = ParcelReader.readInt(tag, parcel);
                            break;

                        case 3:
                            event = ParcelReader.readParcelable(parcel, tag, ResourceRef.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // Field 3 is a nested ResourceRef decoded by ResourceRef.CREATOR. It stays null
                // when that field is missing.
                return new app.parcel.ItemRef(result, (ResourceRef)event);
            case 13:
                readHeader = ParcelReader.readHeader(parcel);
                int refCode = 0;
                IBinder refBinder = null;
                while (parcel.dataPosition() < readHeader) {
                    field = parcel.readInt();
                    switch ((char) field) {
                        case 1:refCode = ParcelReader.readInt(field, parcel);
                            break;
                        case 2:refBinder = ParcelReader.readBinder(field, parcel);
                            break;
                        default:ParcelReader.skipUnknown(field, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // Field 1 is an int code and field 2 a binder read through readBinder. These ids
                // start at 1, unlike several branches above that start at 2.
                return new app.parcel.BinderRef(refCode, refBinder);
            case 14:
                readHeader = ParcelReader.readHeader(parcel);
                int children = 0;
                while (parcel.dataPosition() < readHeader) {
                    field = parcel.readInt();
                    // Only one field id is recognised, so an if/else replaces the switch. It
                    // behaves the same way: the one id is read and everything else is skipped.
                    if ((char) field != 2) {
                        ParcelReader.skipUnknown(field, parcel);
                    }
                    else {
                        children = ParcelReader.readInt(field, parcel);
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                return new CountOnly(children);
            case 15:
                readHeader = ParcelReader.readHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < readHeader) {
                    field = parcel.readInt();
                    if ((char) field != 1) {
                        ParcelReader.skipUnknown(field, parcel);
                    }
                    else {
                        text = ParcelReader.readString(field, parcel);
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                return new NameOnly(text);
            case 16:
                readHeader = ParcelReader.readHeader(parcel);
                int count = 0;
                int offset2 = 0;
                Object buffer = null;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:count = ParcelReader.readInt(tag, parcel);
                            break;
                        case 2:offset2 = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:buffer = ParcelReader.readByteArray(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The fields arrive as count = 1, offset = 2, bytes = 3. The constructor takes
                // (bytes, count, offset), so the byte array moves to the front.
                return new app.parcel.FieldList((byte[]) buffer, count, offset2);
            case 17:
                readHeader = ParcelReader.readHeader(parcel);
                int eventId = 0;
                int byteOrder = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:eventId = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:byteOrder = ParcelReader.readInt(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // Both ints are plain readInt fields, with ids 2 and 3. They go to the constructor
                // in id order.
                return new app.parcel.PairCount(eventId, byteOrder);
            case 18:
                readHeader = ParcelReader.readHeader(parcel);
                int stringId = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    if ((char) tag != 2) {
                        ParcelReader.skipUnknown(tag, parcel);
                    }
                    else {
                        stringId = ParcelReader.readInt(tag, parcel);
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The one recognised field is the int with id 2. If it is absent, ParserImpl
                // receives 0.
                return new app.parcel.ParserImpl(stringId);
            case 19:
                readHeader = ParcelReader.readHeader(parcel);
                ArrayList buffer2 = null;
                int statusCode = 0;
                long timeStamp = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 2:statusCode = ParcelReader.readInt(tag, parcel);
                            break;
                        case 3:timeStamp = ParcelReader.readLong(tag, parcel);
                            break;
                        // Field 4 is a list whose elements are each decoded by TimedLabel.CREATOR.
                        // If the field never appears, the constructor receives null rather than an
                        // empty list.
                        case 4:buffer2 = ParcelReader.readTypedList(parcel, tag, TimedLabel.CREATOR);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                return new TimedLabelBatch(statusCode, timeStamp, buffer2);
            case 20:
                readHeader = ParcelReader.readHeader(parcel);
                Object errorMessage = null;
                byte compressedFlag = 0;
                byte serializedFlag = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        // Fields 2 and 3 are single bytes read through readByte. Field 4 is a
                        // string, and all three go to FlagBundle in id order.
                        case 2:compressedFlag = ParcelReader.readByte(tag, parcel);
                            break;
                        case 3:serializedFlag = ParcelReader.readByte(tag, parcel);
                            break;
                        case 4:errorMessage = ParcelReader.readString(tag, parcel);
                            break;
                        default:ParcelReader.skipUnknown(tag, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                return new app.parcel.FlagBundle(compressedFlag, serializedFlag, (String) errorMessage);
            case 21:
                readHeader = ParcelReader.readHeader(parcel);
                Object totalPages = null;
                Object posterUrl2 = null;
                Object metaValues = null;
                Object timestamp = null;
                Object naiveResult = null;
                Object matchedParameter = null;
                Object matchedOriginalParameterString = null;
                int stageCount = 0;
                byte stagesRan = 0;
                byte parsed = 0;
                byte foundLength = 0;
                byte foundEntry = 0;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    // Inside this switch, continue moves straight to the next loop test, as break
                    // would. The loop therefore behaves exactly like the other branches.
                    switch ((char) tag) {
                        case 2:
                            stageCount = ParcelReader.readInt(tag, parcel);
                            continue;
                        case 3:
                            totalPages = ParcelReader.readString(tag, parcel);
                            continue;
                        case 4:
                            posterUrl2 = ParcelReader.readString(tag, parcel);
                            continue;
                        case 5:
                            metaValues = ParcelReader.readString(tag, parcel);
                            continue;
                        case 6:
                            timestamp = ParcelReader.readString(tag, parcel);
                            continue;
                        case 7:
                            naiveResult = ParcelReader.readString(tag, parcel);
                            continue;
                        case 8:
                            matchedParameter = ParcelReader.readString(tag, parcel);
                            continue;
                        case 9:
                            stagesRan = ParcelReader.readByte(tag, parcel);
                            continue;
                        case 10:
                            parsed = ParcelReader.readByte(tag, parcel);
                            continue;
                        case 11:
                            foundLength = ParcelReader.readByte(tag, parcel);
                            continue;
                        case 12:
                            foundEntry = ParcelReader.readByte(tag, parcel);
                            continue;
                        case 13:
                            matchedOriginalParameterString = ParcelReader.readString(tag, parcel);
                            continue;
                        default:
                            ParcelReader.skipUnknown(tag, parcel);
                            continue;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // The string from field 13 goes last in the constructor, after the four bytes from
                // fields 9 to 12, even though it is read alongside the other strings.
                return new app.parcel.DetailRecord(stageCount, (String) totalPages, (String) posterUrl2, (String) metaValues, (String) timestamp, (String) naiveResult, (String) matchedParameter, stagesRan, parsed, foundLength, foundEntry, (String) matchedOriginalParameterString);
            case 22:
                readHeader = ParcelReader.readHeader(parcel);
                Object id = null;
                Object instant = null;
                // The nested LabelStyle and ListFlag are held as their own types instead of
                // Object. Each is decoded by its class's CREATOR.
                LabelStyle style = null;
                Object body = null;
                Object response = null;
                Float scale = null;
                ListFlag listFlag = null;
                while (parcel.dataPosition() < readHeader) {
                    int tag = parcel.readInt();
                    switch ((char) tag) {
                        case 1:
                            id = ParcelReader.readString(tag, parcel);
                            continue;
                        case 2:
                            instant = ParcelReader.readString(tag, parcel);
                            continue;
                        case 3:
                            style = (LabelStyle) ParcelReader.readParcelable(parcel, tag, LabelStyle.CREATOR);
                            continue;
                        case 4:
                            body = ParcelReader.readString(tag, parcel);
                            continue;
                        case 5:
                            response = ParcelReader.readString(tag, parcel);
                            continue;
                        case 6:
                            // optional float: a zero-sized field means null
                            int floatSize = ParcelReader.readSize(tag, parcel);
                            if (floatSize == 0) {
                                scale = null;
                                continue;
                            }
                            // A size of 0 has already been turned into null. Any other size is
                            // checked against 4, the width of a float, before the float is read.
                            ParcelReader.validateSize(parcel, floatSize, 4);
                            scale = parcel.readFloat();
                            continue;
                        case 7:
                            listFlag = (ListFlag) ParcelReader.readParcelable(parcel, tag, ListFlag.CREATOR);
                            continue;
                        default:
                            ParcelReader.skipUnknown(tag, parcel);
                            continue;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                // A missing field 6 leaves scale null, so MetaRecord receives a null Float, not
                // 0.0.
                return new app.parcel.MetaRecord((String) id, (String) instant, style, (String) body, (String) response, scale, listFlag);
            case 23:
                readHeader = ParcelReader.readHeader(parcel);
                Object statusPayload = null;
                ArrayList records = null;
                int groupCode = 0;
                while (parcel.dataPosition() < readHeader) {
                    field = parcel.readInt();
                    switch ((char) field) {
                        case 1:groupCode = ParcelReader.readInt(field, parcel);
                            break;
                        // Field 2 is a list of MetaRecords, each decoded through the case 22
                        // layout by MetaRecord.CREATOR. Field 3 is a single LabelStyle.
                        case 2:records = ParcelReader.readTypedList(parcel, field, MetaRecord.CREATOR);
                            break;
                        case 3:statusPayload = ParcelReader.readParcelable(parcel, field, LabelStyle.CREATOR);
                            break;
                        default:ParcelReader.skipUnknown(field, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                return new GroupRecord(groupCode, records, (LabelStyle) statusPayload);
            case 24:
                readHeader = ParcelReader.readHeader(parcel);
                ArrayList values = null;
                boolean start = false;
                while (parcel.dataPosition() < readHeader) {
                    field = parcel.readInt();
                    switch ((char) field) {
                        case 1:start = ParcelReader.readBoolean(field, parcel);
                            break;
                        // Field 2 is a list of strings. It stays null when absent.
                        case 2:values = ParcelReader.readStringList(field, parcel);
                            break;
                        default:ParcelReader.skipUnknown(field, parcel);
                            break;
                    }
                }
                ParcelReader.finishObject(readHeader, parcel);
                return new ListFlag(values, start);
        }
        // This point is reached only when type is outside 0 to 24, for example 25 or -1, because
        // every numbered branch returns. Those codes decode an int from field 1 and a boolean from
        // field 2.
        readHeader = ParcelReader.readHeader(parcel);
        boolean flag = false;
        int count1 = 0;
        while (parcel.dataPosition() < readHeader) {
            field = parcel.readInt();
            switch ((char) field) {
                case 1:count1 = ParcelReader.readInt(field, parcel);
                    break;
                case 2:flag = ParcelReader.readBoolean(field, parcel);
                    break;
                default:ParcelReader.skipUnknown(field, parcel);
                    break;
            }
        }
        ParcelReader.finishObject(readHeader, parcel);
        return new EmptyLists(count1, flag);
    }

    /**
     * The array class mirrors createFromParcel for the same code. For example, type 13 with n = 3
     * returns a BinderRef[3]. The array is newly allocated and every element is null.
     */
    @Override
    public final Object[] newArray(final int n) {
        switch (type) {
            case 24: {
                return new ListFlag[n];
            }
            case 23: {
                return new GroupRecord[n];
            }
            case 22: {
                return new MetaRecord[n];
            }
            case 21: {
                return new DetailRecord[n];
            }
            case 20: {
                return new FlagBundle[n];
            }
            case 19: {
                return new TimedLabelBatch[n];
            }
            case 18: {
                return new ParserImpl[n];
            }
            case 17: {
                return new PairCount[n];
            }
            case 16: {
                return new FieldList[n];
            }
            case 15: {
                return new NameOnly[n];
            }
            case 14: {
                return new CountOnly[n];
            }
            case 13: {
                return new BinderRef[n];
            }
            case 12: {
                return new ItemRef[n];
            }
            case 11: {
                return new NamedCount[n];
            }
            case 10: {
                return new TimedLabel[n];
            }
            case 9: {
                return new ResultBatch[n];
            }
            case 8: {
                return new AdbDevice[n];
            }
            case 7: {
                return new DataBundle[n];
            }
            case 6: {
                return new AbstractWriter[n];
            }
            case 5: {
                return new IntentBinding[n];
            }
            case 4: {
                return new LabelStyle[n];
            }
            case 3: {
                return new CountFlag[n];
            }
            case 2: {
                return new ByteRange[n];
            }
            case 1: {
                return new CodeLabel[n];
            }
            case 0: {
                return new Message2[n];
            }
            // Codes without a case get an EmptyLists array, matching the fall-through decoding in
            // createFromParcel.
            default: {
                return new EmptyLists[n];
            }
        }
    }
}
