package unnamed;

/**
 * Task record. Constructing one adds its weight to the screen's totalWeight, so the total counts
 * every task ever built.
 */
final class InitTask {
	int taskType;
	String taskName;
	int weight;
	
	InitTask(AccountInitializeScreen screen, int taskType, String name, int weight) {
		this.taskType = taskType;
		this.taskName = name;
		this.weight = weight;

		// Adds this task's weight to the screen's total.
		AccountInitializeScreen.setTotalWeight(screen, AccountInitializeScreen.getTotalWeight(screen) + weight);
	}
}
