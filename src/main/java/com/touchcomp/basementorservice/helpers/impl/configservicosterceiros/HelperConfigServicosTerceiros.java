package com.touchcomp.basementorservice.helpers.impl.configservicosterceiros;

import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceirosItem;

import org.springframework.stereotype.Component;

/**
 * Reads the values of a third-party service's settings by their keys.
 */
@Component
public class HelperConfigServicosTerceiros {

    private ConfigServicosTerceiros config;

    public HelperConfigServicosTerceiros build(ConfigServicosTerceiros config) {
        HelperConfigServicosTerceiros helper = new HelperConfigServicosTerceiros();
        helper.config = config;
        return helper;
    }

    /**
     * The value set under the key; null when the settings do not have it.
     */
    public String getValue(String chave) {
        if (config == null || config.getItensConfig() == null) {
            return null;
        }
        for (ConfigServicosTerceirosItem item : config.getItensConfig()) {
            if (chave != null && chave.equals(item.getItem())) {
                return item.getValor();
            }
        }
        return null;
    }
}
