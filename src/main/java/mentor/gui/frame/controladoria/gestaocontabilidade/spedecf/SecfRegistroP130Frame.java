package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfDemonstracaoReceitasLucroPresumido;

import mentorcore.dao.CoreBaseDAO;

/**
 * The P130 register of the SPED ECF (Demonstração das Receitas Incentivadas do Lucro Presumido): codes of its dynamic table and their values.
 */
public class SecfRegistroP130Frame extends SecfRegistroTabelaDinamicaFrame {

    public SecfRegistroP130Frame() {
        super("P130", "Demonstração das Receitas Incentivadas do Lucro Presumido");
    }

    @Override
    protected Object novoRegistro() {
        return new SecfDemonstracaoReceitasLucroPresumido();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfDemonstracaoReceitasLucroPresumido.class);
    }
}
