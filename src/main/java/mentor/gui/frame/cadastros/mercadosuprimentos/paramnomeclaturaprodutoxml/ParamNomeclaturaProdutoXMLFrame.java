package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml;

import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The client's product naming rules for the invoice XML, shown inside the client billing options
 * screen, which hands the list in and reads it back.
 */
public class ParamNomeclaturaProdutoXMLFrame extends BasePanel {

    private OpcoesFaturamentoClienteFrame opcoesFaturamentoClienteFrame;

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(ParamNomeclaturaProdutoXML.class);
    }

    public OpcoesFaturamentoClienteFrame getOpcoesFaturamentoClienteFrame() {
        return opcoesFaturamentoClienteFrame;
    }

    public void setOpcoesFaturamentoClienteFrame(OpcoesFaturamentoClienteFrame opcoesFaturamentoClienteFrame) {
        this.opcoesFaturamentoClienteFrame = opcoesFaturamentoClienteFrame;
    }
}
