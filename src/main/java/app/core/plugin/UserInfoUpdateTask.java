package app.core.plugin;

public class UserInfoUpdateTask implements Runnable {
    public final int agentType;
    public final int updateType;

    public UserInfoUpdateTask(SocialAgentManager manager, int agentType, int updateType) {
        this.agentType = agentType;
        this.updateType = updateType;
    }

    @Override
    public void run() {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            if (this.updateType == 0) {
                agent.registerCallback(new UserInfoUpdateCallback(this));
            } else {
                agent.requestInfo(new UserInfoUpdateFallbackCallback(this), this.updateType);
            }
        }
    }
}
