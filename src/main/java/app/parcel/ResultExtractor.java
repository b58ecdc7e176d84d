/*
 * Converts an ApiResult into the value a task completes with; the selector chooses which result
 * class to cast to and which field to return. WearableClient passes the shared instances, which
 * carry selectors 0 to 6, to ApiRegistry.toTask. For example, sendMessage uses QUINARY, whose
 * selector 5 casts to SendMessageResult and returns its value. A result whose class differs from
 * what the selector expects fails with ClassCastException.
 */
package app.parcel;

import app.api.ApiResult;
import app.apiinternal.ApiRegistry;
import app.apiinternal.ResultConverter;

public final class ResultExtractor implements ResultConverter {
    public static final ResultExtractor PRIMARY;
    public static final ResultExtractor CHANNEL;
    public static final ResultExtractor SECONDARY;
    public static final ResultExtractor TERTIARY;
    public static final ResultExtractor QUATERNARY;
    public static final ResultExtractor QUINARY;
    public static final ResultExtractor SENARY;
    public final int selector;
    
    static {
        PRIMARY = new ResultExtractor(0);
        CHANNEL = new ResultExtractor(1);
        SECONDARY = new ResultExtractor(2);
        TERTIARY = new ResultExtractor(3);
        QUATERNARY = new ResultExtractor(4);
        QUINARY = new ResultExtractor(5);
        SENARY = new ResultExtractor(6);
    }
    
    public ResultExtractor(final int selector) {
        this.selector = selector;
    }
    
    @Override
    public Object convert(final ApiResult result) {
        switch (this.selector) {
            // Selector 6 (SENARY) and any selector without its own case land here and read
            // NodeResult.value.
            default: {
                final NodeResult nodeResult = (NodeResult) result;
                return nodeResult.value;
            }
            case 5: {
                final SendMessageResult sendMessageResult = (SendMessageResult) result;
                return sendMessageResult.value;
            }
            case 4: {
                final LookupResult lookupResult = (LookupResult) result;
                return lookupResult.value;
            }
            case 3: {
                final ListResult listResult = (ListResult) result;
                return listResult.value;
            }
            case 2: {
                final FetchResult fetchResult = (FetchResult) result;
                return fetchResult.value;
            }
            // Only the channel branch validates its value. A null channel fails in requireNonNull
            // instead of completing the task with null.
            case 1: {
                final ChannelResult channelResult = (ChannelResult) result;
                final ItemRecord channel = channelResult.channel;
                ApiRegistry.requireNonNull(channel, "channel must not be null");
                return channel;
            }
            case 0: {
                final CapabilityResult capabilityResult = (CapabilityResult) result;
                return capabilityResult.capabilityInfo;
            }
        }
    }
}
