/*
 * Turns a diagnosis of a service order into a warehouse order: the items under every service and
 * procedure become order lines, each with a single grade line of the same quantity, and the order
 * is saved through CoreBaseDAO. An order already linked to the diagnosis is reused, its header
 * refreshed from the service order and its lines replaced, so running it again does not pile up
 * lines.
 */
package mentorcore.utilities.impl.diagnosticoosativo;

import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoItens;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServProc;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServico;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

public class UtilityDiagnosticoOSAtivo {

    /**
     * When the diagnosis asks for it (gerarPedAlmoxarifado = 1), builds or rebuilds its warehouse
     * order with one line for each item of its procedures, saves it and links it to the diagnosis
     * and its items.
     */
    public void gerarPedidoAlmoxarifado(DiagnosticoOSAtivo vo, Usuario usuario) throws ExceptionValidacaoDados, ExceptionObjNotFound {
        // A null flag or any value other than 1 leaves the diagnosis and its order untouched.
        if (vo.getGerarPedAlmoxarifado() == null || vo.getGerarPedAlmoxarifado() != 1) {
            return;
        }
        OrdemServico os = vo.getOrdemServico();
        // Thrown before anything is changed; the company, cost center and code of the service
        // order feed the header and every line.
        if (os == null) {
            throw new ExceptionObjNotFound("Ordem de Serviço do diagnóstico não encontrada.");
        }
        List<DiagnosticoOSAtivoItens> itens = new ArrayList<>();
        if (vo.getServicos() != null) {
            for (DiagnosticoOSAtivoServico serv : vo.getServicos()) {
                for (DiagnosticoOSAtivoServProc proc : serv.getProcedimentos()) {
                    itens.addAll(proc.getItens());
                }
            }
        }
        // No items at all, for example services without procedures, stops here before an existing
        // order loses its lines.
        if (itens.isEmpty()) {
            throw new ExceptionValidacaoDados("Informe ao menos um item para gerar o Pedido de Almoxarifado.");
        }
        PedidoAlmoxarifado pedido = vo.getPedidoAlmoxarifado();
        // Registration and emission dates are set only on a new order; a reused one keeps its own.
        if (pedido == null) {
            pedido = new PedidoAlmoxarifado();
            pedido.setDataCadastro(new Date());
            pedido.setDataEmissao(new Date());
            pedido.setItensPedido(new ArrayList<>());
        }
        pedido.setEmpresa(os.getEmpresa());
        pedido.setEmpresaAtendimento(os.getEmpresa());
        pedido.setUsuario(usuario);
        pedido.setDataAgendamento(vo.getDataNecessidade());
        pedido.setDiagnosticoOS("OS " + os.getCodigo());
        pedido.setObservacao(vo.getObservacao());
        // Old lines are dropped so the order mirrors the current items.
        pedido.getItensPedido().clear();
        for (DiagnosticoOSAtivoItens it : itens) {
            ItemPedidoAlmoxarifado item = new ItemPedidoAlmoxarifado();
            item.setPedidoAlmoxarifado(pedido);
            item.setProduto(it.getGradeCor().getProdutoGrade().getProduto());
            item.setCentroCusto(os.getCentroCusto());
            item.setQuantidadeTotal(it.getQuantidade());
            GradeItemPedidoAlmoxarifado grade = new GradeItemPedidoAlmoxarifado();
            grade.setItemPedidoAlmoxarifado(item);
            grade.setGradeCor(it.getGradeCor());
            grade.setQuantidade(it.getQuantidade());
            List<GradeItemPedidoAlmoxarifado> grades = new ArrayList<>();
            grades.add(grade);
            item.setGradesItensAlmoxarifado(grades);
            pedido.getItensPedido().add(item);
            // Each diagnosis item points back to the line made from it.
            it.setItemPedidoAlmoxarifado(item);
        }
        try {
            // The instance returned by saveOrUpdate replaces the diagnosis's reference; a database
            // failure comes back as ExceptionValidacaoDados with the cause kept.
            vo.setPedidoAlmoxarifado((PedidoAlmoxarifado) new CoreBaseDAO(PedidoAlmoxarifado.class).saveOrUpdate(pedido));
        } catch (ExceptionDatabase ex) {
            throw new ExceptionValidacaoDados("Erro ao salvar o Pedido de Almoxarifado: " + ex.getMessage(), ex);
        }
    }
}
