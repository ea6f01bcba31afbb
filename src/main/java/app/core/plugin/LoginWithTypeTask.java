package app.core.plugin;

public class LoginWithTypeTask implements Runnable {
    public final int agentType;
    public final int loginType;

    public LoginWithTypeTask(SocialAgentManager manager, int agentType, int loginType) {
        this.agentType = agentType;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        PluginBase agent = SocialAgentManager.getInstance().getAgent(this.agentType);
        if (agent != null) {
            agent.handleResult(this.loginType, new LoginWithTypeCallback(this));
        }
    }
}
