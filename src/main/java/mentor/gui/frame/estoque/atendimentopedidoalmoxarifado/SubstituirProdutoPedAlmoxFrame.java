/*
 * Replaces the product of a warehouse order item with a similar product that the user picks. show
 * fetches the similar products of the item's product for the logged company, tells the user when
 * there are none, and offers the rest in a selection dialog. It then hands the choice to the order
 * component and shows any validation error it raises as an error dialog. If no product is chosen,
 * no replacement is requested.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.pedidoalmoxarifado.CompPedidoAlmoxarifado;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresItensImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Lets the user replace the product of a warehouse order item by one of its similar products;
 * the item's grades take the new product's grades of the same colour.
 */
public class SubstituirProdutoPedAlmoxFrame {

    /**
     * The private constructor leaves the static show as the only way in.
     */
    private SubstituirProdutoPedAlmoxFrame() {
    }

    public static void show(ItemPedidoAlmoxarifado item) {
        List<ProdutosSimilaresItens> similares = Context.get(ServiceProdutosSimilaresItensImpl.class)
                .get(item.getProduto(), StaticObjects.getLogedEmpresa());
        // A null result and an empty result both end here with an info message, so the dialog
        // never opens without choices.
        if (similares == null || similares.isEmpty()) {
            DialogsHelper.showInfo("Nenhum produto similar encontrado.");
            return;
        }
        List<Produto> produtos = new ArrayList<>();
        for (ProdutosSimilaresItens s : similares) {
            produtos.add(s.getProduto());
        }
        // The dialog lists the products by their toString; a null result ends without any change.
        Produto escolhido = (Produto) ContatoDialogsHelper.showInputDialog("Selecione o produto que substituirá " + item.getProduto(),
                "Substituir Produto", produtos.toArray());
        if (escolhido == null) {
            return;
        }
        try {
            Context.get(CompPedidoAlmoxarifado.class).substituirProduto(item, escolhido);
        } catch (ExceptionInvalidData ex) {
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
