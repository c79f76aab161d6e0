/*
 * Reads and writes GetCountryListResponse with kotlinx.serialization as a structure with one
 * element, "countries". The list serializer for that element comes lazily from
 * GetCountryListResponse.$childSerializers. deserialize reads the element directly when the
 * decoder allows sequential decoding. Otherwise it loops over element indexes until the end
 * marker, recording seen fields in a bit mask that is passed to the constructor. serialize writes
 * countryList as element 0. The single INSTANCE is created in the static block together with the
 * descriptor.
 */
package online.calsarex.client.android.main.data.model;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import yads.a6$$ExternalSyntheticLambda0;

public final class GetCountryListResponse$$serializer implements GeneratedSerializer {
    public static final GetCountryListResponse$$serializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        GetCountryListResponse$$serializer getCountryListResponseSerializer = new GetCountryListResponse$$serializer();
        INSTANCE = getCountryListResponseSerializer;
        // The 1 is the element count and has to match the number of addElement calls that follow.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("online.calsarex.client.android.main.data.model.GetCountryListResponse", getCountryListResponseSerializer, 1);
        // false registers countries as a required element rather than an optional one.
        pluginGeneratedSerialDescriptor.addElement("countries", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        Lazy[] lazySerializers;
        lazySerializers = GetCountryListResponse.$childSerializers;
        // Reading the Lazy's value resolves the list serializer on first use and reuses it
        // afterwards.
        return new KSerializer[]{(KSerializer) lazySerializers[0].getValue()};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        int seenFields;
        Lazy[] lazySerializers;
        decoder.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        lazySerializers = GetCountryListResponse.$childSerializers;
        List list;
        // In sequential mode the format supplies elements in declared order, so element 0 is read
        // once, with no previous value.
        if (beginStructure.decodeSequentially()) {
            list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), null);
            seenFields = 1;
        } else {
            seenFields = 0;
            list = null;
            boolean reading = true;
            while (reading) {
                // -1 is CompositeDecoder.DECODE_DONE, which marks the end of the structure.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else {
                    if (decodeElementIndex == 0) {
                        // The list read so far is passed as the old value, so the list serializer
                        // receives it if the key appears again.
                        list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), list);
                        // Bit 0 records that countries was read; input without that key leaves
                        // seenFields at 0 and list null for the constructor.
                        seenFields |= 1;
                    } else {
                        // Any index other than 0 is passed to this helper, and deserialize then
                        // returns null.
                        a6$$ExternalSyntheticLambda0.m(decodeElementIndex);
                        return null;
                    }
                }
            }
        }
        // Reached only after sequential reading or after the loop sees the end marker.
        beginStructure.endStructure(serialDescriptor);
        return new GetCountryListResponse(seenFields, list);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object value) {
        Lazy[] lazySerializers;
        GetCountryListResponse getCountryListResponse = (GetCountryListResponse) value;
        // Each getClass call throws NullPointerException for a null encoder or value before
        // anything is written.
        encoder.getClass();
        getCountryListResponse.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        lazySerializers = GetCountryListResponse.$childSerializers;
        // The field is written as element 0 with the same lazily resolved serializer that
        // deserialize uses.
        beginStructure.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) lazySerializers[0].getValue(), getCountryListResponse.countryList);
        beginStructure.endStructure(serialDescriptor);
    }
}
