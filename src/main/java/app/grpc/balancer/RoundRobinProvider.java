/*
 * Supplies gRPC with a load balancer for the policy name "round_robin". It always reports itself
 * available, answers any service config with the same fixed config, and builds a new
 * RoundRobinPicker for each channel helper it is given.
 */
package app.grpc.balancer;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

/**
 * Провайдер Round Robbin
 */
public final class RoundRobinProvider extends LoadBalancerProvider {

    /**
     * Дефолт значение приоритета
     */
    public static final int DEFAULT_PRIORITY = 0;

    /**
     * Парсинг конфигурации
     */
    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(final Map<String, ?> rawServiceConfig) {
        // The raw map is ignored, so every service config, including an empty one, parses to this
        // same config.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }

    /**
     * Создание балансировщика
     *
     * @param helper {@link LoadBalancer.Helper}
     * @return балансировщик
     */
    @Override
    public LoadBalancer newLoadBalancer(final LoadBalancer.Helper helper) {
        return new RoundRobinPicker(helper);
    }

    /**
     * Имя балансировщика
     *
     * @return имя провайдера
     */
    @Override
    public String getPolicyName() {
        return "round_robin";
    }

    @Override
    public int getPriority() {
        // Returns 5. When several available providers share a policy name, gRPC's registry prefers
        // the one with the highest priority.
        return RoundRobinProvider.DEFAULT_PRIORITY + 5;
    }

    @Override
    public boolean isAvailable() {
        // Always true, so the registry never skips this provider.
        return true;
    }
}
