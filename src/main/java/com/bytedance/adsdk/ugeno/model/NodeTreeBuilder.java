/*
 * Builds a tree of BaseView widgets from a JSON layout template and binds it to a data JSON.
 * render() parses the template into a NodeTree, and inflateNode walks it recursively, resolving
 * every attribute through DataBinder against dataJson and applying it both to the view and to the
 * parent container's layout attributes. applyNodeProps then walks the built views again: it
 * re-resolves attributes, attaches the listeners held in the fields and calls render() on each
 * view. refresh() swaps the data and repeats that binding on the existing views without rebuilding
 * them. Listeners must be set before render() or refresh(), because they are attached only during
 * applyNodeProps.
 */
package com.bytedance.adsdk.ugeno.model;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.UgenSdk;
import com.bytedance.adsdk.ugeno.binding.DataBinder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.view.ContainerNode;
import com.bytedance.adsdk.ugeno.render.AbstractRenderTask;
import com.bytedance.adsdk.ugeno.core.render.RenderFactory;
import com.bytedance.adsdk.ugeno.event.action.ActionRegistry;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;


import org.json.JSONObject;

/**
 * 模板树型结构构造
 */
@SuppressWarnings("all")
public class NodeTreeBuilder {

    /**
     * Tree parsed by the latest render() or renderFromData(); it supplies the fallback child list
     * for childless containers of one special widget type, and the strict flag.
     */
    private NodeTree layoutTree;
    private Context context;
    /**
     * Set once any tag has no registered ViewContract; nothing in this class clears it afterwards.
     */
    private boolean hasMissingType;
    private ClickListener stateChangeListener;
    private ActionHandler renderListener;
    private BaseView<View> rootNode;
    private TouchListener touchListener;
    private CssListener clickListener;
    private ActionRegistry viewFactory;
    private float density;
    private float textScale;
    private NodeListener nodeListener;
    private NodeCallback debugListener;
    /**
     * Data that attribute values are resolved against; set from the loader by setTemplate and
     * replaced by render() and refresh().
     */
    private JSONObject dataJson;
    private RenderCounter stateListener;
    private String templateId;
    private boolean strictMode;
    /**
     * Unresolved tag names in the order they were met, duplicates included; null until the first
     * miss.
     */
    private List<String> unknownTypes;
    private JSONObject extraData;

    private Loader eventCallback;
    private ContentSpec lifecycleListener;

    /**
     * Passed to the render task's setEnabled in setRenderListener; defaults to true.
     */
    private boolean autoBind = true;

    public NodeTreeBuilder(Context context) {
        this.context = context;
    }

    /**
     * Only containers whose click action carries attributes qualify; those attributes are wrapped
     * in a new object and stored in dataJson, so later attribute resolution can read them. Any
     * exception is swallowed, including the one thrown when dataJson is null.
     */
    private void putNodeInfo(BaseView node) {
        try {
            if (node.isContainer() && node.getClickAction() != null && node.getClickAction().getAttributes() != null) {
                JSONObject info = new JSONObject();
                info.put(NativeDecoder.decode(new byte[]{}, 143), node.getClickAction().getAttributes());
                dataJson.put(NativeDecoder.decode(new byte[]{}, 132), info);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Simpler build path used by renderFromData and renderSingle. Unlike inflateNode, it has no
     * fallback for unregistered types and does not sort children. It adds a child only when
     * isClipping() is true and never feeds attributes to stateListener.
     */
    public BaseView<View> buildChildNode(NodeTree.Node node, BaseView<View> parentFactory) {
        if (!NodeTree.hasJsonData(node)) {
            return null;
        }

        if (nodeListener != null) {
            nodeListener.onNodeVisit(node);
        }

        String typeName = node.getTagName();
        ViewContract instance = ViewRegistry.find(typeName);

        if (instance == null) {
            hasMissingType = true;
            if (unknownTypes == null) {
                unknownTypes = new ArrayList<>();
            }
            unknownTypes.add(typeName);
            return null;
        }

        BaseView result;
        ContainerNode.LayoutAttributes layoutAttribute = null;

        result = instance.create(context);
        if (result == null) {
            return null;
        }

        result.setText(DataBinder.resolve(node.getTitle(), dataJson));
        result.setWidgetId(typeName);
        result.setAnimationJson(node.getJsonData());
        result.setNodeInfo(node);
        result.setLoader(eventCallback);


        // The parent's fresh layout-attribute holder collects every key below, so the child's
        // layout params reflect its own attributes.
        if (parentFactory instanceof ContainerNode) {
            result.setParentFactory((ContainerNode) parentFactory);
            layoutAttribute = ((ContainerNode) parentFactory).initActions();
        }

        Iterator<String> keys = node.getJsonData().keys();
        while (keys.hasNext()) {
            String key = keys.next();
            //获取属性字段对应的值
            String attachData = DataBinder.resolve(node.getJsonData().optString(key), dataJson);
            //赋值给对应属性
            result.applyProperty(key, attachData);
            if (layoutAttribute != null) {
                layoutAttribute.setAttribute(context, key, attachData);
            }
        }

        //如果为容器，处理子节点的赋值
        if (result instanceof ContainerNode) {
            List<NodeTree.Node> childNodes = node.getChildren();
            if (childNodes != null && childNodes.size() > 0) {
                // A warning is logged when this container type does not have exactly one child;
                // building still continues with all of them.
                if (TextUtils.equals(result.getWidgetId(), StringDecryptor.decrypt(new byte[]{}, 123)) && childNodes.size() != 1) {
                    Logger2.w(NativeDecoder.decode(new byte[]{}, 15), StringDecryptor.decrypt(new byte[]{}, 3));
                }
                for (NodeTree.Node childNode : childNodes) {
                    BaseView<View> childResult = buildChildNode(childNode, result);
                    if (childResult != null && childResult.isClipping()) {
                        ((ContainerNode) result).addChild(childResult);
                    }
                }
            } else {
                // A childless container of this one type is filled from the tree's top-level child
                // nodes instead. It returns early, so no layout params are applied and rootNode is
                // left unchanged.
                if (TextUtils.equals(result.getWidgetId(), StringDecryptor.decrypt(new byte[]{}, 173))) {
                    List<NodeTree.Node> childNodes1 = layoutTree.getChildNodes();
                    if (childNodes1 != null && childNodes1.size() > 0) {
                        for (NodeTree.Node childNode1 : childNodes1) {
                            BaseView<View> childResult1 = buildChildNode(childNode1, result);
                            if (childResult1 != null && childResult1.isClipping()) {
                                ((ContainerNode) result).addChild(childResult1);
                            }
                        }
                    }
                }
                return result;
            }
        }

        if (layoutAttribute != null) {
            result.setLayoutParams(layoutAttribute.toLayoutParams());
        }

        // Recursive calls finish before their parent, so the outermost node is the last one to
        // write rootNode. For a root with two children, rootNode goes child1, then child2, then
        // the root.
        rootNode = result;
        return result;
    }

    /**
     * Records the loader and template id, and takes the loader's data as dataJson; a null loader
     * leaves dataJson as it was.
     */
    public void setTemplate(String templateId, Loader loader) {
        this.eventCallback = loader;
        this.templateId = templateId;
        if (loader != null) {
            dataJson = loader.getData();
        }
    }

    public BaseView<View> render(JSONObject json, JSONObject data, JSONObject extra) {
        this.dataJson = data;
        if (this.lifecycleListener != null) {
            this.lifecycleListener.reset();
        }
        // Fields like density and textScale are not assigned anywhere in this class, so the tree
        // receives their default values.
        layoutTree = new NodeTree(json, data, extra);
        layoutTree.setSize(density, textScale);
        // One fresh ActionRegistry per render, shared by every view built in this pass through
        // setActionRegistry.
        viewFactory = new ActionRegistry();

        if (renderListener instanceof AbstractRenderTask) {
            ((AbstractRenderTask) renderListener).setVersion(layoutTree.getTypeName());
        }
        rootNode = inflateNode(layoutTree.buildNode(), null);

        // The threshold is computed after inflation because inflateNode feeds countClickEvents,
        // which fills the counter's total. The debug callback is attached only when the threshold
        // is above zero.
        if (stateListener != null) {
            stateListener.computeThreshold();
            if (stateListener.hasPending()) {
                stateListener.setCallback(debugListener);
            }
            stateListener.setStateListener(lifecycleListener);
        }

        // The lifecycle listener sees onBuilt, is attached to the root, and then gets onBind
        // before binding runs, so binding happens between onBind and the completion event below.
        if (lifecycleListener != null) {
            lifecycleListener.onBuilt();
            rootNode.setContentSpec(lifecycleListener);
            lifecycleListener.onBind();
        }

        // Second pass over the built tree: re-resolves attributes, attaches listeners and calls
        // render() on every view.
        applyNodeProps(rootNode);

        // 添加渲染完成事件
        if (lifecycleListener != null) {
            // A type-0 event is used to signal that the render is complete; refresh() sends the
            // same event.
            RenderEvent renderEvent = new RenderEvent();
            renderEvent.setType(0);
            renderEvent.setNode(rootNode);
            lifecycleListener.setEvent(renderEvent);
        }


        return rootNode;
    }

    /**
     * 构造节点，未注册的类型改用回退类型，子节点按属性值排序
     */
    public BaseView<View> inflateNode(NodeTree.Node node, BaseView<View> parentFactory) {
        // Main build path used by render(); each call creates one view and recurses into its
        // children.
        if (!NodeTree.hasJsonData(node)) {
            return null;
        }

        if (nodeListener != null) {
            nodeListener.onNodeCreate(node);
        }

        String typeName = node.getTagName();
        ViewContract instance = ViewRegistry.find(typeName);

        if (instance == null) {
            hasMissingType = true;
            if (unknownTypes == null) {
                unknownTypes = new ArrayList<>();
            }
            unknownTypes.add(typeName);
            // 类型未注册时改用回退类型
            typeName = StringDecryptor.decrypt(new byte[]{}, 94);
            node.setTagName(typeName);
            instance = ViewRegistry.find(NativeDecoder.decode(new byte[]{}, 157));
            if (instance == null) {
                return null;
            }
        }

        BaseView result = instance.create(context);
        if (result == null) {
            return null;
        }

        JSONObject attrs = node.getJsonData();
        result.setText(DataBinder.resolve(node.getTitle(), dataJson));
        result.setWidgetId(typeName);
        result.setAnimationJson(attrs);
        result.setNodeInfo(node);
        result.setData(dataJson);
        // Strict mode defaults to true when no tree exists yet, for example when this is called
        // directly before any render().
        NodeTree tree = this.layoutTree;
        if (tree == null) {
            result.setStrict(true);
        } else {
            result.setStrict(tree.isStrict());
        }
        result.setLoader(eventCallback);
        result.setActionRegistry(viewFactory);

        Iterator<String> keys = attrs.keys();
        ContainerNode.LayoutAttributes layoutAttribute = null;
        if (parentFactory instanceof ContainerNode) {
            ContainerNode parent = (ContainerNode) parentFactory;
            layoutAttribute = parent.initActions();
            result.setParentFactory(parent);
        }
        while (keys.hasNext()) {
            String key = keys.next();
            //获取属性字段对应的值
            String attachData = DataBinder.resolve(attrs.optString(key), dataJson);
            //赋值给对应属性
            result.applyProperty(key, attachData);
            // Each resolved key/value pair is offered to the counter, which counts only matching
            // pairs toward its total.
            if (stateListener != null) {
                stateListener.countClickEvents(key, attachData);
            }
            if (layoutAttribute != null) {
                layoutAttribute.setAttribute(context, key, attachData);
            }
        }

        // Layout params are applied here, before the children are built; buildChildNode applies
        // them only afterwards.
        if (layoutAttribute != null) {
            result.setLayoutParams(layoutAttribute.toLayoutParams());
        }

        //如果为容器，处理子节点的赋值
        if (result instanceof ContainerNode) {
            List<NodeTree.Node> childNodes = node.getChildren();
            if (childNodes == null || childNodes.size() <= 0) {
                // This is the same fallback as in buildChildNode. A childless container of this
                // type takes the tree's top-level children and returns early without updating
                // rootNode.
                if (TextUtils.equals(result.getWidgetId(), StringDecryptor.decrypt(new byte[]{}, 204))) {
                    List<NodeTree.Node> treeChildren = layoutTree.getChildNodes();
                    if (treeChildren != null && treeChildren.size() > 0) {
                        for (NodeTree.Node treeChild : treeChildren) {
                            BaseView<View> childResult = inflateNode(treeChild, result);
                            if (childResult != null && childResult.isClipping()) {
                                ((ContainerNode) result).addChild(childResult);
                            }
                        }
                    }
                }
                return result;
            }
            if (TextUtils.equals(result.getWidgetId(), NativeDecoder.decode(new byte[]{}, 195)) && childNodes.size() != 1) {
                Logger2.w(NativeDecoder.decode(new byte[]{}, 18), NativeDecoder.decode(new byte[]{}, 241));
            }
            // 按节点属性中的整数值对子节点排序
            try {
                Collections.sort(childNodes, new Comparator<NodeTree.Node>() {
                    @Override
                    public int compare(NodeTree.Node first, NodeTree.Node second) {
                        return first.getJsonData().optInt(NativeDecoder.decode(new byte[]{}, 142), 0)
                                - second.getJsonData().optInt(NativeDecoder.decode(new byte[]{}, 175), 0);
                    }
                });
            } catch (Throwable e) {
            }
            for (NodeTree.Node childNode : childNodes) {
                BaseView<View> childResult = inflateNode(childNode, result);
                // Hidden children are skipped; visible ones are added together with the layout
                // params set on them above.
                if (childResult != null && !childResult.isHidden()) {
                    ((ContainerNode) result).addChild(childResult, childResult.getLayoutParams());
                }
            }
        }

        rootNode = result;
        return result;
    }

    /**
     * Only data is swapped; the view structure is reused. The order is onBind, new data pushed
     * down the tree, then re-binding and re-render.
     */
    public void refresh(JSONObject data) {
        if (this.lifecycleListener != null) {
            lifecycleListener.onBind();
        }
        dataJson = data;
        updateNodeData(rootNode, data);
        applyNodeProps(rootNode);
        // 添加重新渲染完成事件
        if (this.lifecycleListener != null) {
            RenderEvent renderEvent = new RenderEvent();
            renderEvent.setType(0);
            renderEvent.setNode(rootNode);
            lifecycleListener.setEvent(renderEvent);
        }
    }

    /**
     * Recursive re-binding. Children are handled before the parent's layout params are set and
     * before its render() is called, so views render bottom-up.
     */
    private void applyNodeProps(BaseView<View> rootView) {
        if (rootView == null) {
            return;
        }
        JSONObject animationJson = rootView.getAnimationJson();
        Iterator<String> keys = animationJson.keys();
        ContainerNode containerFactory = rootView.getParentFactory();
        ContainerNode.LayoutAttributes layoutAttribute = null;
        if (containerFactory != null) {
            layoutAttribute = containerFactory.initActions();
        }

        // Runs before this node's attributes are resolved, so this node and its descendants can
        // resolve against the injected click attributes.
        putNodeInfo(rootView);

        while (keys.hasNext()) {
            String key = keys.next();
            //获取属性字段对应的值
            String attachData = DataBinder.resolve(animationJson.optString(key), dataJson);
            //赋值给对应属性
            rootView.applyProperty(key, attachData);
            if (layoutAttribute != null) {
                layoutAttribute.setAttribute(context, key, attachData);
            }
        }

        // These listeners are assigned even when null, which overwrites any earlier value on the
        // view.
        rootView.setClickListener(stateChangeListener);
        rootView.setEventListener(renderListener);
        rootView.setTouchListener(touchListener);

        if (stateListener != null) {
            rootView.setRenderCounter(stateListener);
        }

        if (clickListener != null) {
            rootView.setCssListener(clickListener);

        }


        if (rootView instanceof ContainerNode) {
            List childFactory = ((ContainerNode) rootView).getChildren();
            if (childFactory != null && childFactory.size() > 0) {
                Iterator it = childFactory.iterator();
                while (it.hasNext()) {
                    applyNodeProps((BaseView) it.next());
                }
            }
        }

        if (layoutAttribute != null) {
            rootView.setLayoutParams(layoutAttribute.toLayoutParams());
        }

        rootView.render();
    }

    /**
     * Returns the live list, or null if every type so far was found.
     */
    public List<String> getUnknownTypes() {
        return unknownTypes;
    }

    /**
     * Builds with the older path using the current dataJson. It does not compute a threshold, call
     * applyNodeProps or send a render event, so the caller must bind the result itself.
     */
    public BaseView<View> renderFromData(JSONObject data) {
        if (this.lifecycleListener != null) {
            this.lifecycleListener.reset();
        }
        layoutTree = new NodeTree(data, dataJson);
        if (renderListener instanceof AbstractRenderTask) {
            ((AbstractRenderTask) renderListener).setVersion(layoutTree.getTypeName());
        }
        rootNode = buildChildNode(layoutTree.buildNode(), null);
        if (this.lifecycleListener != null) {
            this.lifecycleListener.onBuilt();
            rootNode.setContentSpec(lifecycleListener);
        }
        return rootNode;
    }

    /**
     * Builds a subtree as a root with no parent; layoutTree is not changed.
     */
    public BaseView<View> renderSingle(NodeTree.Node node) {
        rootNode = buildChildNode(node, null);
        return rootNode;
    }

    /**
     * Only nodes that have a parent container are re-resolved, so the root's own attributes are
     * skipped. No render() is called; this only re-applies properties and layout params.
     */
    public void bindNodeProps(BaseView<View> node) {
        if (node == null) {
            return;
        }
        ContainerNode rootContainer = node.getParentFactory();
        if (rootContainer != null) {
            ContainerNode.LayoutAttributes layoutAttribute = rootContainer.initActions();
            Iterator<String> keys = node.getAnimationJson().keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String attachData = DataBinder.resolve(node.getAnimationJson().optString(key), dataJson);
                node.applyProperty(key, attachData);

                layoutAttribute.setAttribute(context, key, attachData);
            }
            node.setLayoutParams(layoutAttribute.toLayoutParams());
        }

        if (node instanceof ContainerNode) {
            List childFactory = ((ContainerNode) node).getChildren();
            if (childFactory != null && childFactory.size() > 0) {
                Iterator it = childFactory.iterator();
                while (it.hasNext()) {
                    bindNodeProps((BaseView) it.next());
                }
            }
        }
    }

    /**
     * Each node gets the same data object; recursion continues only into containers.
     */
    public void updateNodeData(BaseView<View> rootView, JSONObject data) {
        if (rootView == null) {
            return;
        }

        if (rootView instanceof ContainerNode) {
            rootView.setData(data);
            final List factory = ((ContainerNode) rootView).getChildren();
            if (factory != null && factory.size() > 0) {
                final Iterator it = factory.iterator();
                while (it.hasNext()) {
                    updateNodeData((BaseView) it.next(), data);
                }
            }
        } else {
            rootView.setData(data);
        }
    }

    public void setStateChangeListener(ClickListener listener) {
        stateChangeListener = listener;
    }

    /**
     * If the SDK's render factory supplies a task, the listener is wrapped in it. extraData,
     * autoBind and strictMode are copied at this moment, so later changes do not reach the task.
     * render() updates the version later through the instanceof check.
     */
    public void setRenderListener(ActionHandler listener) {
        RenderFactory renderFactory = UgenSdk.getInstance().getRenderFactory();
        if (renderFactory == null) {
            this.renderListener = listener;
            return;
        }

        AbstractRenderTask renderTask = renderFactory.createRenderTask(listener);

        if (renderTask == null) {
            this.renderListener = listener;
            return;
        }

        renderTask.setJson(extraData);
        renderTask.setEnabled(autoBind);
        renderTask.setRunning(strictMode);

        if (layoutTree != null) {
            renderTask.setVersion(layoutTree.getTypeName());
        }
        this.renderListener = renderTask;
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    public void setDebugListener(NodeListener callback) {
        this.nodeListener = callback;
    }

    /**
     * Pre-order walk: each parent is notified before its children, all with the same event and
     * arguments.
     */
    public void dispatchNodeEvent(BaseView<View> root, String event, Object... args) {
        if (root == null) {
            return;
        }
        root.notifyEvent(event, args);

        if (root instanceof ContainerNode) {
            List childFactory = ((ContainerNode) root).getChildren();
            if (childFactory != null && !childFactory.isEmpty()) {
                Iterator<BaseView> it = childFactory.iterator();
                while (it.hasNext()) {
                    dispatchNodeEvent(it.next(), event, args);
                }
            }
        }
    }

    public boolean hasMissingType() {
        return hasMissingType;
    }
}
