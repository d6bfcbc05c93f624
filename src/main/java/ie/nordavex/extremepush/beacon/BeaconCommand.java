/*
 * Lists the commands that the beacon service's broadcast receiver accepts, each tied to the
 * integer sent in the intent's action extra; fromCode turns that integer back into its constant.
 */
package ie.nordavex.extremepush.beacon;

/**
 * Action type of commands sent to the beacon service.
 */
public enum BeaconCommand
{
    ADD_BEACON(0),
    REMOVE_BEACON(1),
    FOREGROUND(2),
    BACKGROUND(3), 
    INVALID_COMMAND(-1);
    
    private final int code;
    
    private BeaconCommand(int code)
    {
        this.code = code;
    }
    
    public static BeaconCommand fromCode(int code)
    {
        // Codes -1 through 3 map to constants, and any other value throws IllegalArgumentException
        // instead of returning INVALID_COMMAND.
        switch (code)
        {
	        case -1:
	        	return INVALID_COMMAND;

        case 0:
        {
            return ADD_BEACON;
        }
        case 1:
        {
            return REMOVE_BEACON;
        }
        case 2:
        {
            return FOREGROUND;
        }
        case 3:
        {
            return BACKGROUND;
        }
        default:
        {
            throw new IllegalArgumentException("Unsupported status type");
        }
        }
    }
    
    public int getCode()
    {
        return code;
    }

}
