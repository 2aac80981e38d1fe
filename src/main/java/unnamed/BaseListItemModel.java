package unnamed;

/**
 * Row data for ItemList. Its lazily created ItemLayout keeps focus and cached image across cell
 * reuse.
 */
public class BaseListItemModel implements Ranker
{
	boolean updated = false;
	boolean attached = false;
	
	String label;
	int index;
	
	ItemList owner;
	
	//interaction state.
	//use for user interaction.
	private int state = 0;
	int rowIndex = -1;
	int cachedIndex = -1;
	
	private ItemLayout cellContext = null;
	
	public BaseListItemModel(ItemList owner, int index)
	{
		this(owner, index, "");
	}
	
	public BaseListItemModel(ItemList owner, int index, String label)
	{
		this.owner = owner;
		this.index = index;
		
		this.label = label;
	}
	
	public final ItemList getOwner() {
		return owner;
	}
	
	public final int getIndex() {
		return index;
	}
	
	public final void setLabel(String label)
	{
		this.label = label;
	}
	public final String getLabel()
	{
		return label;
	}
	
	public final int getRowIndex() {
		return rowIndex;
	}
	
	/**
	 * 현재 상태값을 assign한다.
	 * <p> {@link BaseListCell}그릴 때, 참고하여 구분할 수 있다.
	 * @param state int state.
	 */
	public final void setState(int state) {
		this.state = state;
	}
	
	/**
	 * 현재 상태값을 얻어온다.
	 * @return int state.
	 */
	public final int getState() {
		return state;
	}
	
	/**
	 * Gives the live index from the model, or cachedIndex when there is no owner or model.
	 */
	public final int getPosition()
	{
		if( (owner == null) || (owner.getModel() == null) ) return cachedIndex;
		else return owner.getModel().indexOf(this);
	}
	
	/* package private methods for framework */
	final void attach() {
		// attach and detach fire their callbacks only on a state change. detach clears updated so
		// the next use refreshes.
		if(!attached) {
			onAttach();
			attached = true;
		}
	}
	
	final void detach()
	{
		if(attached) {
			onDetach();
			attached = false;
			updated = false; //for refresh next time.
		}
	}
	
	/* extendable methods */
	
	/**
	 * 리스트의 아이템이 attach될 때 호출된다.
	 * <p> The method called when item is attached. 
	 */
	public void onAttach() {
		
	}
	
	/**
	 * 리스트의 아이템이 detach될 때 호출된다.
	 * <p> The method called when item is detached.
	 */
	public void onDetach() {
		
	}
	
	/**
	 * item의 refresh시 호출되는 메서드. 
	 */
	public void onRefresh() {
		
	}
	
	public void onRelease() {
		
	}
	
	public void onPointer(int index, int action, int x)
	{
	}
	
	/**
	 * @param toState  변경될 상태값.
	 */
	public void onSelectIndex(int toState) {
		
	}
	
	/**
	 * 롱프레스 이벤트 발생시 호출된다.
	 * @param index 이벤트가 발생한 아이템 index.
	 */
	public void onLongPress(int index)
	{
		Logger.logTagged("BaseListItemModel", ">>> onLongPressedItem called : index="+index);
	}
	
	/**
	 * 특정 아이템이 변경되었음을 즉시 notify 할때 사용한다. 
	 */
	public final void notifyChanged()
	{
		if(owner == null) return;
		
		owner.notifyItemChanged(this);
	}
	
	/**
	 * item을 비교한다. 기본값은 0.
	 * @see Ranker
	 */
	public int rank(Object item) {
		return 0;
	}
	
	/**
	 * 특정 item에 대하여 변경이 일어나면 호출된다.
	 */
	public void onItemChanged(BaseListItemModel item) {
	}
	
	/**
	 * 해당 아이템에서 빠져나가는 이벤트 발생시 호출된다.
	 */
	public void onDeactivate() {
	}
	
	/**
	 * hide is not read; only onDeactivate runs and updated is cleared.
	 */
	final void deactivate(boolean hide)
	{
		onDeactivate();
		
		updated = false;
	}
	
	/**
	 * 현재 cell의 각각의 layout context를 가져온다.
	 * @return {@link ItemLayout}
	 */
	public final ItemLayout getCellContext()
	{
		if(cellContext == null) cellContext = new ItemLayout();
		
		return cellContext;
	}
}
