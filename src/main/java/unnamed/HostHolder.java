package unnamed;

public final class HostHolder {

    public Object callbacks;

    public HostHolder(Object callbacks) {
        this.callbacks = callbacks;
    }
}
