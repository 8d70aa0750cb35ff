/*
 * Spring service for Produto entities that adds lookups by auxiliary code and by bar code, plus a
 * pass-through to the GTIN consultation client. Both lookups run through the generic DAO's
 * executeHQL with the trimmed code bound as a parameter. The first helper then reduces each result
 * list to its first product, or null.
 */
package com.touchcomp.basementorservice.service.impl.produto;

import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorclientwebservices.ccgconsgtin.CliConsGTIN;
import com.touchcomp.basementorclientwebservices.ccgconsgtin.model.TRetConsGTIN;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import org.springframework.stereotype.Service;

@Service
public class ServiceProdutoImpl extends ServiceGenericEntityImpl<Produto, Long> {

    public ServiceProdutoImpl() {
        super(Produto.class);
    }

    /**
     * The product with this auxiliary code, or null.
     */
    public Produto getByCodigoAuxiliar(String codigoAuxiliar) {
        Map<String, Object> params = new HashMap<>();
        // Trimming means " 123 " matches the code "123". A null code is passed through as a null
        // parameter.
        params.put("codigo", codigoAuxiliar == null ? null : codigoAuxiliar.trim());
        // Several products may share a code; the one with the lowest identificador is returned.
        return first(getDao().executeHQL(params, "from Produto p where p.codigoAuxiliar = :codigo order by p.identificador"));
    }

    /**
     * The product of this active bar code (the product's own or one of its grades'), or null.
     */
    public Produto getByCodigoBarras(String codigoBarras) {
        Map<String, Object> params = new HashMap<>();
        params.put("codigo", codigoBarras == null ? null : codigoBarras.trim());
        // Looks in the CodigoBarras table first, counting a null ativo as active. Only when that
        // finds nothing does it fall back to a grade's own code.
        Produto ret = first(getDao().executeHQL(params, "select c.produto from CodigoBarras c"
                + " where c.codigoBarras = :codigo and (c.ativo is null or c.ativo = 1) order by c.identificador"));
        if (ret == null) {
            // The same params map is reused, so the trimmed code is bound again.
            ret = first(getDao().executeHQL(params, "select g.produtoGrade.produto from GradeCor g"
                    + " where g.codigoBarras = :codigo order by g.identificador"));
        }
        return ret;
    }

    /**
     * Asks the tax authority for the product of the bar code (GTIN), signing with the
     * certificate.
     */
    public TRetConsGTIN consultarCodigoBarras(String codigoBarras, ConfiguracaoCertificado certificado)
            throws ExceptionCertificado, ExceptionJaxb, ExceptionIO, XMLStreamException, RemoteException {
        // A new client is created on each call, and its checked exceptions pass to the caller
        // unchanged.
        return new CliConsGTIN().consultar(codigoBarras, certificado);
    }

    /**
     * Takes a raw List and casts the head, which holds because both queries select products.
     */
    private static Produto first(List list) {
        return list.isEmpty() ? null : (Produto) list.get(0);
    }
}
