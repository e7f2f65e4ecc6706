// Example of the host's part: starts the follow-feed stand-in, signs in through the start, loads the feed and prints it.
package standin;

import com.dough.util.RequestState;

import tasty.follow.FollowComponent;
import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.model.PublicOrder;
import tasty.follow.model.PublicOrderLeg;
import tasty.follow.model.Trader;
import tasty.follow.ui.FollowManager;
import tasty.follow.ui.UiPublicOrderLeg;
import tasty.runloop.RunLoop;

public class FollowFeedExample {

    public static void main(String[] args) throws Exception {
        try (FollowFeedServer server = new FollowFeedServer()) {
            FollowFeedEnvironment environment = new FollowFeedEnvironment(server.getUrl(),
                    new FollowFeedEnvironment.StreamerConfig(server.getStompUrl(), "guest", "guest"));
            FollowManager followManager = new FollowComponent(environment, new RunLoop()).followManager();

            RequestState user = followManager.start(args.length > 0 ? args[0] : "token-ann");
            if (!user.isLoaded()) {
                System.out.println("Sign-in failed: " + user.getErrorMessage());
                return;
            }
            System.out.println("Signed in; trader admin: " + followManager.isTraderAdminVisible() + " " + followManager.getTraderAdminUrl());

            RequestState feed = followManager.fetchTradersAndOrders();
            System.out.println("Feed loaded: " + feed.isLoaded());
            for (Trader trader : followManager.getVisibleTraders()) {
                System.out.println("Trader " + trader.getIdInt() + " " + trader.getName() + " (" + trader.getExperienceLevel()
                        + (trader.isPremiumTrader() ? ", premium" : "") + ")");
            }
            for (PublicOrder order : followManager.getPublicOrders()) {
                System.out.printf("Order %s by %s: %s %s, cost %.2f%n", order.getId(), followManager.getTrader(order).getName(),
                        order.getOrderType(), order.getUnderlyingSymbol(), order.getCost());
                for (PublicOrderLeg leg : order.getLegs()) {
                    StringBuilder line = new StringBuilder("   ");
                    for (UiPublicOrderLeg field : UiPublicOrderLeg.values()) {
                        line.append(' ').append(field.getFormatter().format(leg));
                    }
                    System.out.println(line);
                }
            }
            followManager.stop();
        }
    }
}
