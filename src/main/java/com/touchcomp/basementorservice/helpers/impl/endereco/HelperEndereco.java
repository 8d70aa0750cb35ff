/*
 * Asks the Google maps service, through ToolGoogleLocations, for the coordinates of an address or
 * the road distance between two addresses. The Spring bean holds no address of its own. build
 * copies its three injected services into a new instance that carries the address, and the query
 * methods read that field. Each query loads the Google API configuration, reads the maps key from
 * it, converts the addresses to GoogleAddress and passes the company's HTTP navigation proxy. IO
 * and service failures are rethrown as ExceptionWebService.
 */
package com.touchcomp.basementorservice.helpers.impl.endereco;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.constants.enums.configservicosterceiros.impl.ConstantsGoogleAPI;
import com.touchcomp.basementor.constants.enums.proxy.EnumConstTipoProxy;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.webservice.ExceptionWebService;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementorservice.data.DataCacheService;
import com.touchcomp.basementorservice.helpers.impl.configservicosterceiros.HelperConfigServicosTerceiros;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;

import java.io.IOException;

import mentorcore.exceptions.ExceptionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HelperEndereco {

    @Autowired
    private ServiceConfigServicosTerceirosImpl serviceConfigServicosTerceiros;

    @Autowired
    private HelperConfigServicosTerceiros helperConfigServicosTerceiros;

    @Autowired
    private DataCacheService dataCacheService;

    /**
     * Set only by build, so on the injected bean it stays null. getPontosGeograficos and the
     * one-destination getDistancia therefore need an instance obtained from build.
     */
    private Endereco endereco;

    /**
     * A helper of that address, with this one's services.
     */
    public HelperEndereco build(Endereco endereco) {
        // A separate instance leaves the shared bean unchanged, so helpers of different addresses
        // don't overwrite one another. Spring injects only into the managed bean, which is why the
        // services are copied by hand below.
        HelperEndereco helper = new HelperEndereco();
        helper.serviceConfigServicosTerceiros = serviceConfigServicosTerceiros;
        helper.helperConfigServicosTerceiros = helperConfigServicosTerceiros;
        helper.dataCacheService = dataCacheService;
        helper.endereco = endereco;
        return helper;
    }

    /**
     * The latitude and longitude of the address, asked of the maps service like getDistancia.
     */
    public GoogleGeographicPosition getPontosGeograficos(Empresa empresa) throws ExceptionBase {
        // The configuration and key are read before the try, so failures here propagate as they
        // are and are not wrapped as ExceptionWebService.
        ConfigServicosTerceiros config = serviceConfigServicosTerceiros.getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
        String apiKey = helperConfigServicosTerceiros.build(config).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
        try {
            // The proxy is looked up on every call for the given company, so the company decides
            // the network route as well as the request.
            return ToolGoogleLocations.getGeographicPosition(apiKey, toGoogleAddress(endereco),
                    CompProxy.getProxyNet(dataCacheService.getProxy(empresa, EnumConstTipoProxy.NAVEGACAO_HTTP)));
        } catch (IOException | ExceptionService ex) {
            // The cause is kept and its message is appended, so the caller sees the underlying
            // failure text.
            throw new ExceptionWebService("Erro ao localizar o endereço: " + ex.getMessage(), ex);
        }
    }

    /**
     * The distance by road, in kilometres, from this address to the destination.
     */
    public Double getDistancia(Empresa empresa, Endereco destino) throws ExceptionBase {
        // The built address becomes the origin, so this call shares the key lookup and error
        // wrapping of the two-address overload.
        return getDistancia(empresa, endereco, destino);
    }

    /**
     * The distance by road, in kilometres, between the two addresses, asked of the maps service
     * with the Google API key of the third-party services configuration, through the company's
     * HTTP proxy.
     */
    public Double getDistancia(Empresa empresa, Endereco origem, Endereco destino) throws ExceptionBase {
        ConfigServicosTerceiros config = serviceConfigServicosTerceiros.getOrThrow(EnumConstConfigServicosTerceiros.GOOGLE_API);
        String apiKey = helperConfigServicosTerceiros.build(config).getValue(ConstantsGoogleAPI.API_GOOGLE_MAPS.getChave());
        try {
            // Both addresses are converted here, and the proxy is resolved for the company, before
            // the request is made.
            return ToolGoogleLocations.getDistance(apiKey, toGoogleAddress(origem), toGoogleAddress(destino),
                    CompProxy.getProxyNet(dataCacheService.getProxy(empresa, EnumConstTipoProxy.NAVEGACAO_HTTP)));
        } catch (IOException | ExceptionService ex) {
            // The message differs from the one in getPontosGeograficos, so the two failures can be
            // told apart.
            throw new ExceptionWebService("Erro ao calcular a distância: " + ex.getMessage(), ex);
        }
    }

    private static GoogleAddress toGoogleAddress(Endereco e) {
        // A missing city, or a city without a state, is passed as null fields rather than failing.
        // The address itself must not be null.
        return new GoogleAddress(e.getLogradouro(), e.getNumero(), e.getBairro(),
                e.getCidade() != null ? e.getCidade().getDescricao() : null,
                e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null);
    }
}
