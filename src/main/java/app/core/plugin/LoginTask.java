package app.core.plugin;

public class LoginTask implements Runnable {
    public final int agentType;

    public LoginTask(SocialAgentManager manager, int agentType) {
        this.agentType = agentType;
    }

    @Override
    public void run() {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            agent.fetchInfo(new LoginCallback(this));
        }
    }
}
