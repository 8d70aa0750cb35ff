package mentor.gui.frame.fiscal.distribuicaosobracooperado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;

import java.util.Arrays;
import java.util.Date;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;

/**
 * The titles that the surplus distribution screen generates for its cooperative members.
 */
class DistribuicaoSobraCooperadoFrameTest {

    @Test
    void tituloAPagarSoParaQuemTemSobra() throws Exception {
        DistribuicaoSobraCooperado vo = new DistribuicaoSobraCooperado();
        vo.setDataEmissao(new Date(1000));
        vo.setDataVencimento(new Date(9000));
        ItemDistribuicaoSobraCooperado comSobra = item(123.456);
        ItemDistribuicaoSobraCooperado semSobra = item(0.004);
        vo.setItensDistribuicaoSobraCooperado(Arrays.asList(comSobra, semSobra));

        CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, null);

        assertEquals(1, comSobra.getTitulos().size());
        Titulo t = comSobra.getTitulos().get(0);
        assertEquals(123.46, t.getValor(), 0.0);
        assertEquals(123.46, t.getValorSaldo(), 0.0);
        assertEquals(Short.valueOf((short) 0), t.getPagRec());
        assertEquals(new Date(9000), t.getDataVencimento());
        assertEquals(new Date(1000), t.getDataCompetencia());
        assertSame(comSobra.getCooperado().getCliente().getPessoa(), t.getPessoa());
        assertTrue(semSobra.getTitulos().isEmpty());

        vo.setDataVencimento(null);
        assertThrows(ExceptionGeracaoTitulos.class, () -> CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, null));
    }

    private static ItemDistribuicaoSobraCooperado item(double valor) {
        ItemDistribuicaoSobraCooperado i = new ItemDistribuicaoSobraCooperado();
        i.setValorDistribuicao(valor);
        i.setCooperado(new Cooperado());
        i.getCooperado().setCliente(new Cliente());
        i.getCooperado().getCliente().setPessoa(new Pessoa());
        return i;
    }
}
